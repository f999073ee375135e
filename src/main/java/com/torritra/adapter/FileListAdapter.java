/*
 * Shows a list of file entries, each with a name, a type label and an icon chosen from the stored
 * file name's extension, and can turn the last row into a loading spinner. getItemViewType decides
 * which of two layouts a row uses, onCreateViewHolder inflates that layout and onBindViewHolder
 * fills it. Tapping a file row builds its URL from a base URL, a folder preference and the file
 * name. When the network is up, it records the download once per category through ActivityTracker
 * and GeneralHelper, then opens WebActivity. The list is held by reference and the public
 * `loading` flag is read at bind time, so callers must notify the adapter after changing either.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.activity.WebActivity;
import com.torritra.helper.ActivityTracker;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.offline.FilesArray;
import com.torritra.thinkbig2021.R;

import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, which may be null;
     * getItemCount treats null as no rows.
     */
    private List<FilesArray> files = new ArrayList<>();

    private GeneralHelper helper;
    /**
     * sourceAdapter and sourceId are kept non-null so equalsIgnoreCase in the click handler cannot
     * throw. targetId is stored as given, and a null one becomes the text "null" when the handler
     * appends "".
     */
    private String sourceAdapter = "", targetId = "", sourceId = "";
    private Context context;
    private Activity activity;
    /**
     * Read by getItemViewType at bind time; while true, the last position is drawn as the loader
     * row.
     */
    public boolean loading = false;
    /**
     * Shared instance, checked before each tracking call so a download already recorded is not
     * recorded again.
     */
    private ActivityTracker downloadRecorder;

    /**
     * Null sourceAdapter or sourceId becomes "" here; the other arguments are stored without
     * checks.
     */
    public FileListAdapter(Activity activity, Context context, String targetId, String sourceAdapter, String sourceId, String name, List<FilesArray> files) {
        this.activity = activity;
        this.context = context;
        this.targetId = targetId;
        if(sourceAdapter == null){
            this.sourceAdapter = "";
        }else{
            this.sourceAdapter = sourceAdapter;
        }

        if(sourceId == null){
            this.sourceId = "";
        }else{
            this.sourceId = sourceId;
        }
        this.files = files;
        helper = new GeneralHelper(context);
        downloadRecorder=ActivityTracker.getInstance(context);
    }

    @Override
    public int getItemCount() {
        return files==null?0:files.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always a file row, even when loading is set and the list has one element.
        if(position == 0){
            return 0;
        }
        // The loader takes the slot of the last element, whose FilesArray is then not shown.
        // Example: size 3 with loading true gives types 0, 0, 1; with loading false all three are
        // 0.
        return position == files.size() - 1 && loading ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        // Any exception while binding is printed and the row is left partly bound rather than
        // crashing the list.
        try {
            int viewType = getItemViewType(position);
            String thumb = "";
            String extension = "";
            String url = "";
            switch (viewType) {
                case 0:
                    // A null entry leaves the recycled holder's views as they were last bound.
                    if(files.get(position)==null){
                        break;
                    }
                    FilesArray file = files.get(position);
                    int typeOfLink = -1;
                    String downloadType = "";
                    String type = "";
                    if (file.getFilename() != null && !file.getFilename().equals("")) {
                        // Example: file name "a.pdf" gives FILES_BASE_URL + folder preference +
                        // "/a.pdf". With no file name, url stays "" and taps do nothing.
                        url = Utility.FILES_BASE_URL + helper.getPreference(Utility.KEY_FILES_FOLDER) + "/" + file.getFilename();
                        thumb = file.getFilename();
                        if (thumb.contains(".")) {
                            // The extension keeps its dot and is taken after the last dot:
                            // "report.v2.PDF" gives ".PDF", which the case-insensitive checks
                            // below accept.
                            extension = thumb.substring(thumb.lastIndexOf("."));
                        }
                    }

                    if (file.getRealFilename() != null && !file.getRealFilename().equals("")) {
                        holder.name.setText(file.getRealFilename());
                    } else {
                        // The name is cleared explicitly because a recycled holder may still show
                        // the previous file's name.
                        holder.name.setText("");
                    }
                    // The icon is made visible first because a recycled holder may have it GONE
                    // from an earlier unknown extension.
                    holder.icon.setVisibility(View.VISIBLE);

                    // typeOfLink is passed to WebActivity as typeOfWebLink: pdf and xls give 1,
                    // ppt 2, doc 3 and jpg, jpeg or png 5. Any other extension, or none, hides the
                    // icon and leaves type, downloadType and typeOfLink at "", "" and -1.
                    if (extension != null && !extension.isEmpty()) {
                        if (extension.equalsIgnoreCase(".pdf")) {
                            type = "PDF FILE";
                            downloadType = "PDFDOWNLOAD";
                            holder.icon.setImageResource(R.drawable.ic_pdf);
                            typeOfLink = 1;
                        } else if (extension.equalsIgnoreCase(".ppt") || extension.equalsIgnoreCase(".pptx")) {
                            type = "PPT FILE";
                            holder.icon.setImageResource(R.drawable.ic_ppt);
                            downloadType = "PPTDOWNLOAD";
                            typeOfLink = 2;
                        } else if (extension.equalsIgnoreCase(".doc") || extension.equalsIgnoreCase(".docx")) {
                            type = "DOC FILE";
                            holder.icon.setImageResource(R.drawable.ic_doc);
                            downloadType = "DOCDOWNLOAD";
                            typeOfLink = 3;
                        }else if (extension.equalsIgnoreCase(".xls") || extension.equalsIgnoreCase(".xlsx")) {
                            type = "EXCEL FILE";
                            downloadType = "EXCELDOWNLOAD";
                            holder.icon.setImageResource(R.drawable.ic_xls);
                            typeOfLink = 1;
                        }else if (extension.equalsIgnoreCase(".jpg") || extension.equalsIgnoreCase(".jpeg") || extension.equalsIgnoreCase(".png")) {
                            type = "IMAGE FILE";
                            holder.icon.setImageResource(R.drawable.ic_img);
                            downloadType = "IMAGEDOWNLOAD";
                            typeOfLink = 5;
                        }
                        else {
                            holder.icon.setVisibility(View.GONE);
                        }
                    } else {
                        holder.icon.setVisibility(View.GONE);
                    }

                    holder.type.setText(type);

                    // Effectively final copies are required so the anonymous listener can capture
                    // this row's values.
                    String finalUrl = url;
                    String finalDownloadType = downloadType;
                    int finalTypeOfLink = typeOfLink;

                    // The listener is replaced on every bind so a recycled holder opens the file
                    // of its current position.
                    holder.detailLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // to track that user is download (FILES).
                            if (finalUrl != null && !finalUrl.equalsIgnoreCase("")) {
                                // Tracking happens only online, but the file is still opened
                                // offline. The category comes from the source adapter name or
                                // sourceId "19", "21" or "23"; the first matching branch wins, and
                                // any other source is not tracked.
                                if(NetworkUtils.isNetworkAvailable(context)){
                                    if(sourceAdapter.equalsIgnoreCase("SpeakerListFragmentAdapter") || sourceId.equalsIgnoreCase("19") || sourceAdapter.equalsIgnoreCase("NoteListFragmentAdapter")) {
                                        // The already-tracked check uses the same four keys as the
                                        // tracking call: category, targetId, download type and the
                                        // file name helper.getFileName extracts from the URL.
                                        if(!downloadRecorder.isTracked("SPEAKER",targetId+"",finalDownloadType, helper.getFileName(finalUrl))){
                                            helper.trackDownload(activity, context, "SPEAKER",targetId+"",finalDownloadType, helper.getFileName(finalUrl));
                                        }
                                    }else if(((sourceAdapter.equalsIgnoreCase("ExhibitorsListFragmentAdapter") || sourceId.equalsIgnoreCase("21")))){
                                        if(!downloadRecorder.isTracked("EXHIBITOR",targetId+"",finalDownloadType, helper.getFileName(finalUrl))){
                                            helper.trackDownload(activity, context, "EXHIBITOR",targetId+"",finalDownloadType, helper.getFileName(finalUrl));
                                        }
                                    }else if(((sourceAdapter.equalsIgnoreCase("SponsorListFragmentAdapter") || sourceId.equalsIgnoreCase("23")))){
                                        if(!downloadRecorder.isTracked("SPONSER",targetId+"",finalDownloadType, helper.getFileName(finalUrl))){
                                            helper.trackDownload(activity, context, "SPONSER",targetId+"",finalDownloadType, helper.getFileName(finalUrl));
                                        }
                                    }
                                }

                                if(finalUrl != null && !finalUrl.trim().equalsIgnoreCase("")){
                                    if(finalUrl != null && !finalUrl.trim().equalsIgnoreCase("")){
                                        Intent browserIntent = new Intent(activity, WebActivity.class);
                                        // The title is the displayed file name, or "Brochure" when
                                        // it is blank; the link is trimmed before it is passed on.
                                        browserIntent.putExtra("title", holder.name.getText().toString().trim().isEmpty() ? "Brochure" : holder.name.getText().toString().trim());
                                        browserIntent.putExtra("typeOfWebLink", finalTypeOfLink);
                                        browserIntent.putExtra("link", finalUrl.trim());
                                        activity.startActivity(browserIntent);
                                    }else{
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        browserIntent.setData(Uri.parse(finalUrl));
                                        context.startActivity(browserIntent);
                                    }

                                }else{
                                    // ACTION_VIEW is started from the plain context, so
                                    // FLAG_ACTIVITY_NEW_TASK is set for contexts that are not an
                                    // Activity.
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    browserIntent.setData(Uri.parse(finalUrl));
                                    context.startActivity(browserIntent);
                                }
                            }
                        }
                    });


                    break;
                case 1:
                    holder.progressBar.setVisibility(View.VISIBLE);
                    // The spinner is tinted with the theme colour preference; Color.parseColor
                    // throws on a malformed value, which the outer catch reports.
                    holder.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)), android.graphics.PorterDuff.Mode.SRC_IN);
                    break;
            }
        } catch (Exception e) {
            System.out.println("Something with exception:");
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;
        FileViewHolder holder = null;
        // Type 0 is inflated with the parent's context and type 1 with the stored context; any
        // other type would return a null holder.
        switch (viewType) {
            case 0:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_files_item, parent, false);
                holder = new FileViewHolder(itemView);
                break;
            case 1:
                itemView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                holder = new FileViewHolder(itemView);
                break;
        }
        return holder;
    }

    /**
     * Serves both layouts. Views missing from the inflated layout stay null, so each bind branch
     * touches only the views of its own layout.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder {

        TextView name, type;
        ProgressBar progressBar;
        ImageView icon;
        RelativeLayout detailLayout;

        public FileViewHolder(View itemView) {
            super(itemView);
            // This layout is the tap target that opens the file.
            detailLayout = (RelativeLayout) itemView.findViewById(R.id.relUserFileDetail);
            icon = itemView.findViewById(R.id.imgFileIcon);
            name = itemView.findViewById(R.id.fileName);
            type = itemView.findViewById(R.id.fileType);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }
}
