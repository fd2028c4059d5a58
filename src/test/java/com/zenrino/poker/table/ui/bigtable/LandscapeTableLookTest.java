/*
 * Checks two lookups made through the application context, using the app's shipped configuration
 * under Robolectric. The first reads felt images from a component fetched out of the component
 * manager, keyed by game mode and an optional lobby tab. The second resolves page addresses by
 * their config names through ToolBox. The side-game test builds a resolver from a plain map and
 * puts it in front of the app state's own resolver, so the map's values reach the resolved page.
 */
package com.zenrino.poker.table.ui.bigtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.context.state.vars.AppCompositeVariableResolver;
import com.zenrino.dynaimages.felts.DynamicTableFeltManager;
import com.zenrino.dynaimages.felts.vo.TableFeltGameMode;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.utils.NamedMessageFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The landscape table's look and side game: the felt of a game mode (a lobby tab's own first, none
 * keeps the layout's), and the side game's page address from the app config with the casino's
 * variables before the app's.
 */
@RunWith(RobolectricTestRunner.class)
public class LandscapeTableLookTest {

    @Test
    public void feltsComeByModeAndTabAndNoneKeepsTheLayoutsFelt() {
        AppContext appContext = BaseApplicationController.instance().appContext();
        // The manager is found by its string name and cast, so a component registered under
        // another name or type fails here rather than at an assertion.
        DynamicTableFeltManager felts = (DynamicTableFeltManager) appContext.appState().getComponentManager().getComponent("DynamicTableFeltManager");

        assertNotNull(felts.getCustomFelt(TableFeltGameMode.SNGJP, null));
        // An unknown tab name still yields the SNGJP felt, so the mode's own felt is used when no
        // tab-specific one matches.
        assertNotNull(felts.getCustomFelt(TableFeltGameMode.SNGJP, "NoSuchTab"));
        // MTT and CASH have no custom felt or background in the shipped config; a null here means
        // the layout keeps its own felt.
        assertNull(felts.getCustomFelt(TableFeltGameMode.MTT, null));
        assertNull(felts.getCustomTableBackground(TableFeltGameMode.CASH, null));
    }

    @Test
    public void sideGamePageTakesTheCasinoVariablesFirst() {
        AppContext appContext = BaseApplicationController.instance().appContext();
        final Map<String, String> casino = new HashMap<String, String>();
        casino.put("game-variant-name", "bj21");
        casino.put("lobby-type", "table");
        casino.put("lobby-url", "http://pokerinappredirection/exit");
        // The language variable is set here as well, so the "xx" segment in the expected page
        // shows the casino values come from this map.
        casino.put("app:lang-id", "xx");
        NamedMessageFormat.IVariableResolver casinoResolver = new NamedMessageFormat.IVariableResolver() {
            @Override
            public String get(String variable) {
                return casino.get(variable);
            }
        };

        // The composite resolver gets the casino map first and the app state's resolver second, so
        // variables not in the map fall through to the app.
        String url = ToolBox.resolveUrl(appContext, "casino:side-game-url",
                new AppCompositeVariableResolver(casinoResolver, appContext.appState().getVariableResolver()));

        // Only the prefix is compared, because the sso value that follows is not fixed by this
        // test; the url is the failure message so a mismatch shows what was built.
        assertTrue(url, url.startsWith("https://localhost/xx/casino/bj21?lobby=table&exit=http://pokerinappredirection/exit&sso="));
        // A page name absent from the config resolves to null rather than to an empty string.
        assertNull(ToolBox.resolveUrl(appContext, "portal:no-such-page-url"));
        // Without an extra resolver, resolveUrl is expected to equal formatting the named external
        // url with the app state's resolver alone.
        assertEquals(ToolBox.resolveUrl(appContext, "portal:cashier-url"),
                NamedMessageFormat.format(appContext.appConfig().getExternalUrlWithName("cashier"), appContext.appState().getVariableResolver()));
    }
}
