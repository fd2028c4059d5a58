/*
 * Builds, once in the constructor, the ordered page data for two deal-making onboarding
 * walkthroughs: ten pages for the chip leader and six for other players. Each page pairs a
 * localized title and body with an int[] of drawable ids stored as an Object. The getters expose
 * the two page lists and the setters replace them. Page order equals array order, so the title,
 * body and image arrays of each walkthrough must stay aligned index for index.
 */
package com.zenrino.poker.table.ui.view.dmonBoard;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

import java.util.ArrayList;
import java.util.List;

public class OnBoardScreenData {

    /**
     * Chip-leader page titles in walkthrough order; their count sets the page count, so body and
     * ChipLeaderArrayObjects need at least as many entries or the build loop throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] title;
    private String[] body;
    /**
     * Each int[] image field is the frame list for one page; most hold one drawable, while
     * playesOffer holds 15 and non_chip_leader_postdeal holds 5.
     */
    private int[] offer;
    private int[] chipLeader;
    private int[] player;
    /**
     * Holds a single 0 in place of a drawable id, which gives the how-to-reset page (index 8) an
     * image array with no real drawable.
     */
    private int[] empty;
    private int[] createCustomDeal;
    private int[] slider;
    private int[] dealPayout;
    private int[] customDeal;
    private int[] playesOffer;
    private int[] finallyImage;


    private String[] non_chip_leader_title;
    private String[] non_chip_leader_body;
    private int[] non_chip_leader_offer;
    private int[] non_chip_leader_preparingdeal;
    private int[] non_chip_leader_postdeal;
    private int[] non_chip_leader_lefttoplay;
    private int[] non_chip_leader_acceptdeal;
    List<OnBoardScreenDetailsVo> mOnBoardScreenDetailsList;

    List<OnBoardScreenDetailsVo> NonChipLeaderBoardScreenDetailsList;

    /**
     * Index i of each Object[] is the image list for page i of the matching title array; the
     * elements are int[] typed as Object.
     */
    private Object[] ChipLeaderArrayObjects;
    private Object[] NonChipLeaderArrayObjects;

    public OnBoardScreenData() {

        empty=new int[]{0};

        // Strings are looked up once here, so a page shows the text that was current when this
        // object was built; only the first title gets a trailing "!".
        title = new String[]{ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_proposeoffertitle) + "!", ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_offersummarytitle),
                ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_selectplayertitle), ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_editdealtitle),
                ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_createcustomdealtitle), ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_playersoffertitle),
                ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_createpostdealtitle), ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_customizepostdealtitle),
                ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_howtoresettitle), ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_finallytitle)};

        body = new String[]{ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_proposeoffermsg), ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_offersummarymsg),
                ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_selectplayermsg), ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_editdealmsg),
                ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_createcustomdealmsg), ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_playersoffermsg),
                ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_createpostdealmsg), ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_customizepostdealmsg),
                ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_howtoresetmsg), ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_finallymsg)};

        // offer and non_chip_leader_offer are separate arrays that hold the same drawable.
        offer = new int[]{
                R.drawable.offer1


        };
        chipLeader = new int[]{
                R.drawable.chipleader1,
                R.drawable.chipleader2
        };
        player = new int[]{
                R.drawable.editplayer1,
                R.drawable.editplayer2
        };

        createCustomDeal=new int[]{

                R.drawable.createcustomdeal
        };

        slider = new int[]{
                R.drawable.editdeal1,
                R.drawable.editdeal2
        };
        customDeal = new int[]{
                R.drawable.customdeal
        };

        finallyImage = new int[]{
                R.drawable.onboard_guide
        };

        dealPayout = new int[]{
                R.drawable.dealpayout1,
                R.drawable.dealpayout2


        };
        playesOffer = new int[]{
                R.drawable.playesoffer1,
                R.drawable.playesoffer2,
                R.drawable.playesoffer3,
                R.drawable.playesoffer4,
                R.drawable.playesoffer5,
                R.drawable.playesoffer6,
                R.drawable.playesoffer7,
                R.drawable.playesoffer8,
                R.drawable.playesoffer9,
                R.drawable.playesoffer10,
                R.drawable.playesoffer11,
                R.drawable.playesoffer12,
                R.drawable.playesoffer13,
                R.drawable.playesoffer14,
                R.drawable.playesoffer15
        };


        //NON CHIP LEADER
        non_chip_leader_title = new String[]{ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_viewoffertitle), ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_offerbeingpreparedtitle),
                ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_viewpostdealtitle), ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_viewpostdeal1title),
                ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_acceptrejecttitle), ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_finallytitle)};

        non_chip_leader_body = new String[]{ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_viewoffermsg), ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_offerbeingpreparedmsg),
                ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_viewpostdealmsg), ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_viewpostdeal1msg),
                ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_acceptrejectmsg), ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_finallymsg)};

        non_chip_leader_offer = new int[]{
                R.drawable.offer1
        };

        non_chip_leader_preparingdeal = new int[]{
                R.drawable.preparingdeal

        };

        non_chip_leader_postdeal = new int[]{
                R.drawable.postdeal1,
                R.drawable.postdeal2,
                R.drawable.postdeal3,
                R.drawable.postdeal4,
                R.drawable.postdeal5
        };

        non_chip_leader_lefttoplay = new int[]{
                R.drawable.lefttoplay
        };


        non_chip_leader_acceptdeal = new int[]{
                R.drawable.acceptdeal

        };

        //CHIP LEADER
        ChipLeaderArrayObjects = new Object[]{offer, chipLeader, player, slider,createCustomDeal, playesOffer, dealPayout,customDeal,empty, finallyImage};
        // finallyImage is the same array instance used for the chip-leader walkthrough's last
        // page, so both final pages share one image list.
        NonChipLeaderArrayObjects = new Object[]{non_chip_leader_offer, non_chip_leader_preparingdeal, non_chip_leader_postdeal, non_chip_leader_lefttoplay, non_chip_leader_acceptdeal, finallyImage};


        //setting data to Model VO
        mOnBoardScreenDetailsList = new ArrayList<>();
        // Pairs title i, body i and image array i: for example, i = 3 gives the edit-deal title
        // and message with slider's two editdeal frames, and i = 8 gives the how-to-reset page
        // with empty.
        for (int i = 0; i < title.length; i++) {
            OnBoardScreenDetailsVo mOnBoardScreenDetails = new OnBoardScreenDetailsVo();
            mOnBoardScreenDetails.setTitle(title[i]);
            mOnBoardScreenDetails.setBody(body[i]);
            mOnBoardScreenDetails.setImage(ChipLeaderArrayObjects[i]);
            mOnBoardScreenDetailsList.add(mOnBoardScreenDetails);
        }


        //setting data to Model VO  --- non-chip leader
        NonChipLeaderBoardScreenDetailsList = new ArrayList<>();
        // Same pairing for the six non-chip-leader pages; for example, i = 2 links the
        // view-post-deal title and message with the five postdeal frames.
        for (int i = 0; i < non_chip_leader_title.length; i++) {
            OnBoardScreenDetailsVo mOnBoardScreenDetails = new OnBoardScreenDetailsVo();
            mOnBoardScreenDetails.setTitle(non_chip_leader_title[i]);
            mOnBoardScreenDetails.setBody(non_chip_leader_body[i]);
            mOnBoardScreenDetails.setImage(NonChipLeaderArrayObjects[i]);
            NonChipLeaderBoardScreenDetailsList.add(mOnBoardScreenDetails);
        }



    }

    /**
     * Returns the list held in the field, not a copy, so changes made by the caller alter the
     * stored pages.
     */
    public List<OnBoardScreenDetailsVo> getOnBoardScreenDetailsList() {
        return this.mOnBoardScreenDetailsList;
    }

    /**
     * Replaces the whole chip-leader list; the source arrays are not read again after
     * construction, so the new list alone decides what the getter returns.
     */
    public void setOnBoardScreenDetailsList(ArrayList<OnBoardScreenDetailsVo> mOnBoardScreenDetailsList) {
        this.mOnBoardScreenDetailsList = mOnBoardScreenDetailsList;
    }

    /**
     * Returns the stored non-chip-leader list itself, shared in the same way as the chip-leader
     * getter.
     */
    public List<OnBoardScreenDetailsVo> getNonChipLeaderBoardScreenDetailsList() {
        return this.NonChipLeaderBoardScreenDetailsList;
    }

    /**
     * Replaces the non-chip-leader list outright, with no validation or copy.
     */
    public void setNonChipLeaderBoardScreenDetailsList(ArrayList<OnBoardScreenDetailsVo> NonChipLeaderBoardScreenDetailsList) {
        this.NonChipLeaderBoardScreenDetailsList = NonChipLeaderBoardScreenDetailsList;
    }

}
