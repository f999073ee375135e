/*
 * Reports a posted comment's text, API name, parent id and parent Comment.
 */
package com.torritra.callback;

import com.torritra.reponsemodels.Comment;

public interface CommentCallback {
    void onCommentPosted(String commentText, String apiName, int parentId, Comment parentComment);
}
