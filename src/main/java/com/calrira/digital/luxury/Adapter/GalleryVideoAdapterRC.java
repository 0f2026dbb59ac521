/*
 * Shows MediaOggetto entries as VideoView rows that play local files. The last path segment of
 * each entry's link names a file in the shared Movies directory. The file is exposed through a
 * FileProvider content URI under the app's provider authority. A bound row is pointed at its file
 * and sought to one second. Tapping it opens an external video viewer when the file exists, and
 * shows a toast otherwise.
 */
package com.calrira.digital.luxury.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.calrira.digital.luxury.R;
import com.calrira.digital.luxury.dialog.Media_Dialog;
import com.calrira.digital.luxury.object.MediaOggetto;

import java.io.File;
import java.util.ArrayList;

public class GalleryVideoAdapterRC extends RecyclerView.Adapter<GalleryVideoAdapterRC.ViewHolder>  {
    private ArrayList<MediaOggetto> galleryList;
    private Context context;


    private Media_Dialog dlg_media;


    /**
     * Stores the caller's list by reference; each bind reads the link at that position.
     */
    public GalleryVideoAdapterRC(Context context, ArrayList<MediaOggetto> galleryList) {
        this.galleryList = galleryList;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.itemlist_video_galleryrc, viewGroup, false);

        // Replaces the stored context with the parent's context, which the FileProvider calls,
        // toasts and startActivity use.
        context = viewGroup.getContext();
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {

        // The file name is the part after the last '/', so "media/v/clip.mp4" gives "clip.mp4". A
        // link with no '/' is used whole, because lastIndexOf returns -1 and -1 + 1 = 0. A null
        // link clears the URI and the listener that a recycled row may hold.
        final String url = galleryList.get( position ).getLink();

        if( url != null) {
                Log.d("videoUrl", url );
                // The video is expected to be already saved in the public Movies directory
                String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
                // The directory is created if missing, but the mkdirs result is ignored. If
                // creation fails, the file simply will not exist and a tap shows the toast.
                String  mDataPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString();

                File moviesDir = new File( mDataPath );
                if(!moviesDir.exists()) {
                    moviesDir.mkdirs();
                }

                File videoFile = new File( moviesDir, fileName );
                // getUriForFile throws IllegalArgumentException if the Movies path is not covered
                // by the provider's configured paths. When that happens, bind fails for this row.
                Uri fileUri = FileProvider.getUriForFile(context, "com.calrira.digital.luxury.provider", videoFile);

                viewHolder.videoView.setVideoURI( fileUri );
                // Seeks 1000 ms into the clip, so playback starts one second in rather than at the
                // start.
                viewHolder.videoView.seekTo(1000);
                viewHolder.videoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Recomputes the file and URI at tap time from the captured link. The
                        // existence check below therefore sees files added after the row was
                        // bound.
                        String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
                        String  mDataPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString();

                        File moviesDir = new File( mDataPath );
                        if(!moviesDir.exists())
                            moviesDir.mkdirs();

                        File videoFile = new File( moviesDir, fileName );
                        Uri fileUri = FileProvider.getUriForFile(context, "com.calrira.digital.luxury.provider", videoFile);

                        Intent videoIntent = new Intent( Intent.ACTION_VIEW );
                        // The viewer receives a content URI, so it needs this read grant to open
                        // the file.
                        videoIntent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // Only an existing file is handed to the viewer; otherwise a toast says
                        // the file does not exist.
                        if( videoFile.exists() ) {
                            videoIntent.setDataAndType(fileUri, "video/*");
                            context.startActivity( videoIntent );
                        }
                        else {
                            Toast.makeText( context, "Il file non esiste!", Toast.LENGTH_LONG ).show();
                        }

                    }
                });
            } else {
                viewHolder.videoView.setVideoURI(null);
                viewHolder.videoView.setOnClickListener(null);
            }
    }

    @Override
    public int getItemCount() {
        return galleryList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private VideoView videoView;
        private TextView txtleggitutto;
        private ProgressBar pg1;

        /**
         * Looks up the VideoView and the progress bar once per holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            pg1 = ( ProgressBar ) itemView.findViewById(R.id.pgBlock3);

            videoView = (VideoView)itemView.findViewById(R.id.videoViewer);


        }
    }


}
