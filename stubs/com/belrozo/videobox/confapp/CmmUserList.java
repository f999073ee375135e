// Stand-in for the meeting SDK's participant list (com.belrozo.videobox.confapp.CmmUserList). With
// no media service here, the joined meeting holds only the local user.
package com.belrozo.videobox.confapp;

import java.util.ArrayList;
import java.util.List;

public class CmmUserList {
    private final List<CmmUser> users = new ArrayList<>();

    CmmUserList() {
        users.add(new CmmUser(ConfMgr.MY_NODE_ID));
    }

    int size() {
        return users.size();
    }

    /**
     * The first participant other than the local user, or null when there is none.
     */
    public CmmUser getPeerUser(boolean includeOnHold, boolean includeWebinarAttendee) {
        for (CmmUser user : users) {
            if (user.getNodeId() != ConfMgr.MY_NODE_ID) {
                return user;
            }
        }
        return null;
    }
}
