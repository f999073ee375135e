/*
 * One row type serves several list answers. Gson fills only the fields whose keys appear in a
 * given answer, so on a chat row the quiz fields stay null, and on a quiz row the chat and person
 * fields stay null. Apart from one setter, the class is read-only after parsing.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of a list answer: a chat of the chat list, a person of the people list; a quiz contest, question (options, the
 * option chosen and the right one) or leaderboard row (name, score, rank).
 */
public class List {

    @SerializedName("chat")
    private Chat chat;

    @SerializedName("lastMessageAt")
    private String lastMessageAt;

    @SerializedName("unRead")
    private String unRead;

    /**
     * is_blocked and unRead are text. A count or flag must be parsed before it is tested.
     */
    @SerializedName("is_blocked")
    private String is_blocked;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("designation")
    private String designation;

    @SerializedName("organisation_name")
    private String organisationName;

    /**
     * These are null when the answer carries no profilePictures key. Check before reading the file
     * names.
     */
    @SerializedName("profilePictures")
    private ProfilePictures profilePictures;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("start_milli")
    private String start_milli;

    @SerializedName("end_milli")
    private String end_milli;

    @SerializedName("question")
    private String question;

    /**
     * The type is written out as java.util.List because, inside its own body, the simple name List
     * means this class.
     */
    @SerializedName("options")
    private java.util.List<String> options;

    /**
     * selectedOption, correctOption, score and rank are boxed Integers. If the key is absent they
     * read back null, and unboxing one into an int then throws NullPointerException. Compare
     * selectedOption with correctOption using equals, because == compares references and only
     * holds reliably for cached values from -128 to 127.
     */
    @SerializedName("selectedOption")
    private Integer selectedOption;

    @SerializedName("correctOption")
    private Integer correctOption;

    @SerializedName("score")
    private Integer score;

    @SerializedName("rank")
    private Integer rank;

    public Chat getChat() {
        return chat;
    }

    public String getLastMessageAt() {
        return lastMessageAt;
    }

    public String getUnRead() {
        return unRead;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStart_milli() {
        return start_milli;
    }

    public String getEnd_milli() {
        return end_milli;
    }

    public String getQuestion() {
        return question;
    }

    public java.util.List<String> getOptions() {
        return options;
    }

    public Integer getSelectedOption() {
        return selectedOption;
    }

    public Integer getCorrectOption() {
        return correctOption;
    }

    public Integer getScore() {
        return score;
    }

    public Integer getRank() {
        return rank;
    }

    /**
     * unRead is the only field this class lets a caller change after parsing.
     */
    public void setUnRead(String unRead) {
        this.unRead = unRead;
    }

    public String getIs_blocked() {
        return is_blocked;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDesignation() {
        return designation;
    }

    public String getOrganisationName() {
        return organisationName;
    }

    public ProfilePictures getProfilePictures() {
        return profilePictures;
    }
}
