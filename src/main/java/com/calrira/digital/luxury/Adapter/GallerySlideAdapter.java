/*
 * Feeds a RecyclerView with one inflated slide per MediaOggetto from the list given to the
 * constructor, and sets each slide's ImageView to that item's bitmap when the row is bound. The
 * list is kept by reference, so its current size is the item count, and later changes to it show
 * only after the adapter is notified.
 */
package com.calrira.digital.luxury.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrira.digital.luxury.R;
import com.calrira.digital.luxury.object.MediaOggetto;

import java.util.ArrayList;

/**
 * Shows the slides of a gallery, one image for each media item.
 */
public class GallerySlideAdapter extends RecyclerView.Adapter<GallerySlideAdapter.ViewHolder> {
    private ArrayList<MediaOggetto> galleryList;
    private Context context;

    public GallerySlideAdapter(Context context, ArrayList<MediaOggetto> galleryList) {
        this.galleryList = galleryList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout is inflated against the parent with attachToRoot false, so the RecyclerView
        // adds the row itself while the parent's layout params still apply.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemlist_slide, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.img.setImageBitmap(galleryList.get(position).getImage());
    }

    @Override
    public int getItemCount() {
        return galleryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.imgSlide);
        }
    }
}
