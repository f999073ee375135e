/*
 * Every getter returns a field exactly as Gson set it, with no defaults. A missing key reads null.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of the server's answers: status (200 on success), message, data and the flag fields handleServerFlag reads.
 */
public class MainResponse {

    /**
     * status is a boxed Integer. Test it with Integer.valueOf(200).equals(status) or after a null
     * check, because unboxing a missing status throws.
     */
    @SerializedName("status")
    private Integer status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private Data data;

    @SerializedName("flag")
    private String flag;

    @SerializedName("title")
    private String title;

    @SerializedName("link")
    private String link;

    @SerializedName("buttonTitle")
    private String buttonTitle;

    @SerializedName("event_last_updated_at")
    private String eventLastUpdatedAt;

    @SerializedName("is_moderated")
    private String is_moderated;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public String getFlag() {
        return flag;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getEventLastUpdatedAt() {
        return eventLastUpdatedAt;
    }

    public String getIs_moderated() {
        return is_moderated;
    }
}
