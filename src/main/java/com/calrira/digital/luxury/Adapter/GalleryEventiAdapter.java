/*
 * Binds a list of events to RecyclerView rows that alternate between two layouts, showing name,
 * description, contact number, a euro price and the event's bitmap. onCreateViewHolder picks the
 * layout from the position's parity and resets the shared context to the parent's, which
 * onBindViewHolder then uses for string lookups and dialogs. Tapping the event image opens an
 * Event_Dialog for that event, and the most recent dialog is kept in dlg_media.
 */
package com.calrira.digital.luxury.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrira.digital.luxury.R;
import com.calrira.digital.luxury.dialog.Event_Dialog;
import com.calrira.digital.luxury.object.EventiOggetto;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class GalleryEventiAdapter extends RecyclerView.Adapter<GalleryEventiAdapter.ViewHolder> {
    private Context context;
    private ArrayList<EventiOggetto> galleryList;
    private Event_Dialog dlg_media;

    /**
     * The list is kept by reference; getItemCount and binding read it directly.
     */
    public GalleryEventiAdapter(Context context, ArrayList<EventiOggetto> galleryList) {
        this.galleryList = galleryList;
        this.context = context;

    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    // even and odd rows use alternating layouts
    @Override
    public int getItemViewType(int position) {
        return position % 2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // Type 0 (even positions such as 0 and 2) inflates the sx layout, and type 1 (odd
        // positions) inflates the dx layout.
        if (viewType == 0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemlist_eventssxrc, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemlist_eventsdxrc, viewGroup, false);

        }
        // The parent's context replaces the constructor's and is used by binding and by the
        // dialogs opened from click listeners.
        context=viewGroup.getContext();
        ViewHolder rcv = new ViewHolder(view);
        return rcv;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        final EventiOggetto evento = galleryList.get(position);
        String nome = evento.getName();
        String description = evento.getDescription();
        Float price = evento.getPrice();
        String number = evento.getNumber();


        viewHolder.tv_titolo.setText(nome);
        viewHolder.tv_info.setText(description);
        viewHolder.tv_number.setText(context.getString(R.string.txtforInfo) + " " + number);
        // Locale.ITALY formats the price as euros with a comma decimal, for example 7.0 becomes
        // "7,00 €".
        viewHolder.tv_price.setText(context.getString(R.string.txtforPrice) + ": " + NumberFormat.getCurrencyInstance(Locale.ITALY).format(price));
        // With adjusted view bounds and FIT_CENTER, the whole bitmap stays visible and keeps its
        // aspect ratio inside the row.
        viewHolder.ic_events.setImageBitmap(evento.getImg());
        viewHolder.ic_events.setAdjustViewBounds(true);
        viewHolder.ic_events.setScaleType(ImageView.ScaleType.FIT_CENTER);
        viewHolder.ic_events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap for this row's event, replacing any earlier
                // reference in dlg_media.
                dlg_media = new Event_Dialog(context,evento, evento.getId());
                dlg_media.show();
                dlg_media.setDialogResult(new Event_Dialog.OnMyDialogResult_media() {
                    public void finish(String result) {

                    }
                });
            }
        });

    }


    @Override
    public int getItemCount() {
        return galleryList.size();
    }

    /**
     * Caches the row views once per holder; ic_events is bound to the view with id gallery, which
     * is the image that opens the dialog.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_titolo=null;
        private TextView tv_price=null;
        private TextView tv_info=null;
        private TextView tv_gallery=null;
        private TextView tv_number=null;
        private ImageView ic_events=null;
        private ProgressBar pgBlock=null;
        private ImageView gallery=null;


        public ViewHolder(View view) {
            super(view);
            ic_events = (ImageView) view.findViewById(R.id.gallery);
            pgBlock = (ProgressBar) view.findViewById(R.id.pgBlock1);
            tv_titolo = (TextView) view.findViewById(R.id.txtTitleEvents);
            tv_info = (TextView) view.findViewById(R.id.txtDescriptionEvents);
            tv_gallery=(TextView)view.findViewById(R.id.txtgallery);
            tv_number =(TextView)view.findViewById(R.id.txtNumberEvents);
             tv_price = (TextView) view.findViewById(R.id.txtPriceEvents);

        }



    }







}
