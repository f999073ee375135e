/*
 * Handles a tap on the delete action in a comment dialog: it passes the comment's feed id, comment
 * id and current list position to the adapter as a delete_comment action, then closes the dialog.
 */
package com.torritra.adapter;

import android.app.Dialog;
import android.view.View;

import com.torritra.reponsemodels.Comment;

    class DeleteCommentListener implements View.OnClickListener {
        final Comment comment;
       final  Dialog dialog;
       final  CommentAdapter.CommentViewHolder holder;
        final CommentAdapter adapter;

        DeleteCommentListener(CommentAdapter commentAdapter, Comment comment1,CommentAdapter.CommentViewHolder commentViewHolder, Dialog dialog1)
        {
            super();
            this.adapter = commentAdapter;
            comment = comment1;
            holder = commentViewHolder;
            dialog = dialog1;
        }

        @Override
        public void onClick(View view)
        {
            // The position is read when the tap happens, so it reflects any list changes made
            // since the row was bound.
            adapter.performCommentAction(comment.getFeedId(), comment.getId(), holder.getAdapterPosition(), "delete_comment");
            dialog.dismiss();
        }
    }
