/*
 * Lists ShoppingOggetto entries in a RecyclerView, each with an image, a title and a description
 * capped at 250 characters. Rows alternate between a grey background and none. Tapping any part of
 * a row opens a Shop_Dialog for that entry through the hosting MainActivity's fragment manager.
 * Entries whose evidence value is 1 get a separate view type, but every row uses the same layout.
 */
package com.calrira.digital.luxury.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrira.digital.luxury.MainActivity;
import com.calrira.digital.luxury.R;
import com.calrira.digital.luxury.dialog.Shop_Dialog;
import com.calrira.digital.luxury.object.ShoppingOggetto;

import java.util.ArrayList;

public class GalleryShopAdapter extends RecyclerView.Adapter<GalleryShopAdapter.ViewHolder> {

    public static final int  TYPE_HEADER  = 0;
    public static final int  TYPE_ITEM    = 1;

    private ArrayList<ShoppingOggetto> galleryList;
    private Context context;
    private Shop_Dialog dlg_media;

    /**
     * Keeps the caller's list by reference, so bind and the click handlers see its current
     * contents.
     */
    public GalleryShopAdapter(Context context, ArrayList<ShoppingOggetto> galleryList) {
        this.galleryList = galleryList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {

        // Evidence 1 maps to TYPE_HEADER and any other value maps to TYPE_ITEM. Both types inflate
        // the same layout, so the split only keeps the two kinds of row in separate recycling
        // pools.
        ShoppingOggetto s = galleryList.get(position);
        Log.d("GALLERYSHOPADAPTER", String.valueOf(position) + "   " + String.valueOf(s.getEvidence()) + " " + String.valueOf(s.getTitle()) );
        if (s.getEvidence() == 1 )
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemlist_shop, viewGroup, false);
        // Replaces the stored context with the parent's context. The click handler later casts
        // this context to MainActivity, so the list must be hosted in that activity.
        context = viewGroup.getContext();
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final ShoppingOggetto oggetto = galleryList.get(position);


        // FIT_CENTER with adjusted bounds scales the whole bitmap to fit the view while keeping
        // its aspect ratio.
        viewHolder.img.setAdjustViewBounds(true);
        viewHolder.img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        viewHolder.img.setImageBitmap( galleryList.get(position).getImmagine() );
        // For example, a 300-character description keeps indices 0 to 249, and a 250-character one
        // is shown unchanged.
        String detail = galleryList.get(position).getInfo();
        // Description is truncated to 250 characters
        if( detail !=  "" && detail.length() > 250 )
            detail = galleryList.get(position).getInfo().substring(0,250);

         viewHolder.txtTitleShopping.setText( galleryList.get(position).getTitle() );
         viewHolder.txtDescriptionShopping.setText(detail);

         // Uses the position captured at bind time. Each tap shows a new Shop_Dialog for that
         // entry under the tag "fragment_edit_name".
         View.OnClickListener openDialog = new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 FragmentManager fm = ((MainActivity) context).getSupportFragmentManager();
                 Shop_Dialog builder = Shop_Dialog.newInstance(context, galleryList.get(position), galleryList.get(position).getId());
                 builder.show(fm , "fragment_edit_name");
             }
         };

         // The same listener is attached to the title, description, image and whole row, so a tap
         // anywhere on the row opens the dialog.
         viewHolder.txtTitleShopping.setOnClickListener(openDialog);
         viewHolder.txtDescriptionShopping.setOnClickListener(openDialog);
         viewHolder.img.setOnClickListener(openDialog);

        // Clearing the background on odd rows matters because a recycled holder may still carry
        // the grey colour from an earlier even position.
        viewHolder.itemView.setOnClickListener(openDialog);

        // Even positions (0, 2, 4…) get a #D3D3D3 background; odd ones have none.
        if (position % 2 == 0)
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#D3D3D3"));
        else
            viewHolder.itemView.setBackground(null);

    }

    @Override
    public int getItemCount() {
        return galleryList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtDetailShopping;
        private TextView txtTitleShopping;
        private TextView txtDescriptionShopping;
        private ImageView img ;


        /**
         * Looks up the title, description and image views once per holder.
         */
        public ViewHolder(View itemView){
            super(itemView);

            txtDescriptionShopping = (TextView)itemView.findViewById(R.id.txtdescriptionShopping);
            txtTitleShopping = (TextView)itemView.findViewById(R.id.txtTitoloShopping);


            img = (ImageView)itemView.findViewById(R.id.imgShopping);
        }
    }
}
