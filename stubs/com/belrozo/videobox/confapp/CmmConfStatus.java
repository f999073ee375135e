// Stand-in for the meeting SDK's conference status (com.belrozo.videobox.confapp.CmmConfStatus).
package com.belrozo.videobox.confapp;

public class CmmConfStatus {
    CmmConfStatus() {
    }

    public boolean isMyself(long userId) {
        return userId == ConfMgr.MY_NODE_ID;
    }

    public boolean isSameUser(long userId1, long userId2) {
        return userId1 == userId2;
    }
}
