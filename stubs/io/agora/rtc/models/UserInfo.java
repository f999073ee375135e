// Stand-in for the audio/video engine's user info (io.agora.rtc.models.UserInfo): a uid and the
// account it joined with.
package io.agora.rtc.models;

public class UserInfo {
    public int uid;
    public String userAccount;

    public UserInfo(int uid, String userAccount) {
        this.uid = uid;
        this.userAccount = userAccount;
    }
}
