// Stand-in for the meeting SDK's meeting participant (com.belrozo.videobox.confapp.CmmUser).
package com.belrozo.videobox.confapp;

public class CmmUser {
    private final long nodeId;

    CmmUser(long nodeId) {
        this.nodeId = nodeId;
    }

    public long getNodeId() {
        return nodeId;
    }
}
