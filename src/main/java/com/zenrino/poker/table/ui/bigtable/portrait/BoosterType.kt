/*
 * Maps a numeric booster code to a booster tier, and gives each tier the drawable resource ids
 * used to dress the table. Every constant overrides the same five abstract Int? properties and
 * supplies its own toString label. The five properties are the carpet, the rim background and the
 * widget, with a Land variant for the rim background and the widget. getType is the entry point:
 * callers turn a code into a constant, then read the drawable slot they need. A null in a slot
 * means the tier has no drawable there.
 */
package com.zenrino.poker.table.ui.bigtable.portrait

import com.zenrino.poker.droid.lib.R

enum class BoosterType {
    /**
     * This is the only tier whose carpet and rim backgrounds are null. It still returns default
     * widget drawables, so code that shows the widget needs no null branch for this tier, but code
     * that reads the carpet or rim does.
     */
    BOOSTER_NONE {
        override val tableCarpet: Int?
            get() = null
        override val boosterWidget: Int?
            get() = R.drawable.widget_tb_default
        override val tableRimBackground: Int?
            get() = null
        override val boosterWidgetLand: Int?
            get() = R.drawable.widget_tb_default_land
        override val tableRimBackgroundLand: Int?
            get() = null

        // toString returns a display label, not the constant name. name still returns
        // BOOSTER_NONE, so use name or valueOf when an identifier is needed.
        override fun toString(): String {
            return "Booster None"
        }

    },
    BOOSTER_BRONZE {
        override val tableCarpet: Int?
            get() = R.drawable.table_booster_bronze
        override val boosterWidget: Int?
            get() = R.drawable.widget_tb_bronze
        override val tableRimBackground: Int?
            get() = R.drawable.table_booster_bronze_zoom_out
        override val tableRimBackgroundLand: Int?
            get() = R.drawable.table_background_booster_bronze
        override val boosterWidgetLand: Int?
            get() = R.drawable.widget_tb_bronze_land

        override fun toString(): String {
            return "Bronze Boost"
        }
    },
    BOOSTER_SILVER {
        override val tableCarpet: Int?
            get() = R.drawable.table_booster_silver
        override val boosterWidget: Int?
            get() = R.drawable.widget_tb_silver
        override val tableRimBackground: Int?
            get() = R.drawable.table_booster_silver_zoom_out
        override val tableRimBackgroundLand: Int?
            get() = R.drawable.table_background_booster_silver
        override val boosterWidgetLand: Int?
            get() = R.drawable.widget_tb_silver_land

        override fun toString(): String {
            return "Silver Boost"
        }
    },
    BOOSTER_GOLD {
        override val tableCarpet: Int?
            get() = R.drawable.table_booster_gold
        override val boosterWidget: Int?
            get() = R.drawable.widget_tb_gold
        override val tableRimBackground: Int?
            get() = R.drawable.table_booster_gold_zoom_out
        override val tableRimBackgroundLand: Int?
            get() = R.drawable.table_background_booster_gold
        override val boosterWidgetLand: Int?
            get() = R.drawable.widget_tb_gold_land

        override fun toString(): String {
            return "Gold Boost"
        }
    },
    /**
     * The properties are declared in a different order than in earlier tiers, which has no effect
     * because each constant must override all five.
     */
    BOOSTER_PLATINUM {
        override val tableCarpet: Int?
            get() = R.drawable.table_booster_platinum
        override val tableRimBackground: Int?
            get() = R.drawable.table_booster_platinum_zoom_out
        override val tableRimBackgroundLand: Int?
            get() = R.drawable.table_background_booster_platinum
        override val boosterWidget: Int?
            get() = R.drawable.widget_tb_platinum
        override val boosterWidgetLand: Int?
            get() = R.drawable.widget_tb_platinum_land

        override fun toString(): String {
            return "Platinum Boost"
        }
    },
    BOOSTER_DIAMOND {
        override val tableCarpet: Int?
            get() = R.drawable.table_booster_diamond
        override val tableRimBackground: Int?
            get() = R.drawable.table_booster_diamond_zoom_out
        override val tableRimBackgroundLand: Int?
            get() = R.drawable.table_background_booster_diamond
        override val boosterWidget: Int?
            get() = R.drawable.widget_tb_diamond
        override val boosterWidgetLand: Int?
            get() = R.drawable.widget_tb_diamond_land

        override fun toString(): String {
            return "Diamond Boost"
        }
    };

    /**
     * These are nullable drawable resource ids. Each constant's getter returns a fixed R.drawable
     * value or null, so reading them does no lookup.
     */
    abstract val tableCarpet: Int?

    abstract val boosterWidget: Int?
    abstract val boosterWidgetLand: Int?

    /**
     * Zoom out resource of rim of the table
     */
    abstract val tableRimBackground: Int?
    abstract val tableRimBackgroundLand: Int?

    companion object {
        // @JvmStatic exposes getType as a static method for Java callers. For example, getType(4)
        // returns BOOSTER_GOLD, while getType(1), getType(7) and getType(null) all return
        // BOOSTER_NONE, so an unknown code falls back to no booster rather than throwing.
        @JvmStatic
        fun getType(type: Int?) : BoosterType {
            // Codes 2..6 select a booster; null and any other code mean no booster
            return when(type) {
                2 -> BOOSTER_BRONZE
                3 -> BOOSTER_SILVER
                4 -> BOOSTER_GOLD
                5 -> BOOSTER_PLATINUM
                6 -> BOOSTER_DIAMOND
                else -> BOOSTER_NONE
            }
        }
    }
}
