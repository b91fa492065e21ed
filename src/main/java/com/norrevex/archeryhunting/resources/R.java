package com.norrevex.archeryhunting.resources;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int app_icon = 0x7f060056;
    }
    public static final class integer {

        private integer() {}

        public static final int google_play_services_version = 0x7f080004;
    }
    public static final class string {

        private string() {}

        public static final int Push_Msg_ChampionshipEndNotice = 0x7f0c0000;
        public static final int Push_Msg_ChampionshipRelegationWarning = 0x7f0c0001;
        public static final int Push_Msg_ChampionshipStart = 0x7f0c0002;
        public static final int Push_Msg_ChestUnlockAvailable = 0x7f0c0003;
        public static final int Push_Msg_ChestUnlocked = 0x7f0c0004;
        public static final int Push_Msg_ClanPassStart = 0x7f0c0005;
        public static final int Push_Msg_DailyGift  = 0x7f0c0006;
        public static final int Push_Msg_DuelChest = 0x7f0c0007;
        public static final int Push_Msg_EventQuestCampaignEnd = 0x7f0c0008;
        public static final int Push_Msg_QuestPassStart= 0x7f0c0009;
        public static final int Push_Msg_Return = 0x7f0c000a;
        public static final int Push_Msg_WinPointRankingRelegationWarning = 0x7f0c000b;
        public static final int Push_Msg_WinPointRankingStart = 0x7f0c000c;




        public static final int Push_Title_ChampionshipEndNotice = 0x7f0c000d;
        public static final int Push_Title_ChampionshipRelegationWarning  = 0x7f0c000e;
        public static final int Push_Title_ChampionshipStart = 0x7f0c000f;
        public static final int Push_Title_ChestUnlockAvailable = 0x7f0c0010;
        public static final int Push_Title_ChestUnlocked = 0x7f0c0011;
        public static final int Push_Title_ClanPassStart = 0x7f0c0012;
        public static final int Push_Title_DailyGift = 0x7f0c0013;
        public static final int Push_Title_DuelChest = 0x7f0c0014;
        public static final int Push_Title_EventQuestCampaignEnd= 0x7f0c0015;
        public static final int Push_Title_QuestPassStart= 0x7f0c0016;
        public static final int Push_Title_Return= 0x7f0c0017;
        public static final int Push_Title_WinPointRankingRelegationWarning = 0x7f0c0018;
        public static final int Push_Title_WinPointRankingStart = 0x7f0c0019;
    }
}
