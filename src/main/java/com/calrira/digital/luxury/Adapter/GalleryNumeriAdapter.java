/*
 * Shows NumeriOggetto entries as two-line rows in a RecyclerView: the entry's number as the title,
 * with its text below. All rows use the itemlist_numeri layout.
 */
package com.calrira.digital.luxury.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrira.digital.luxury.R;
import com.calrira.digital.luxury.object.NumeriOggetto;

import java.util.ArrayList;

public class GalleryNumeriAdapter extends RecyclerView.Adapter<GalleryNumeriAdapter.ViewHolder> {

    public static final int  TYPE_HEADER  = 0;
    public static final int  TYPE_ITEM    = 1;

    private ArrayList<NumeriOggetto> galleryList;
    private Context context;


    public GalleryNumeriAdapter(Context context, ArrayList<NumeriOggetto> galleryList) {
        this.galleryList = galleryList;
        this.context = context;


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemlist_numeri, viewGroup, false);
        // Replaces the stored context with the parent's context on each new holder.
        context = viewGroup.getContext();
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final NumeriOggetto oggetto = galleryList.get(position);
        // getNumber fills the title view and getText fills the description view, so the number is
        // the row's heading.
        viewHolder.tv_titolo.setText( galleryList.get(position).getNumber() );
        viewHolder.tv_info.setText(galleryList.get(position).getText());

    }

    @Override
    public int getItemCount() {
        return galleryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        final TextView tv_info;
        final TextView tv_titolo;

        /**
         * Looks up the two text views once, and each bind reuses them.
         */
        public ViewHolder(View itemView){
            super(itemView);

            tv_info = (TextView)itemView.findViewById(R.id.txtNumeroDescrizione);
            tv_titolo = (TextView)itemView.findViewById(R.id.txtTitoloNumero);
        }
    }
}
