/*
 * Shows notifications as rows of R.layout.itemlist_notifiche and lets the user delete one from its
 * row. When a row is first inflated, its views are found once and kept in a
 * NotificaOggettoViewHolder set as the row's tag; all binding afterwards goes through that tag, so
 * fresh and recycled rows are filled the same way. Each bind sets the date, title, text and a
 * fixed "read all" label, and attaches new click listeners. Tapping the trash icon deletes the
 * notification by id through DatabaseHandler, removes the item from the list shared with
 * ArrayAdapter, and refreshes the list.
 */
package com.calrira.digital.luxury.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrira.digital.luxury.R;
import com.calrira.digital.luxury.database.DatabaseHandler;
import com.calrira.digital.luxury.model.NotificaOggettoViewHolder;
import com.calrira.digital.luxury.object.NotificaOggetto;

import java.util.List;

public class NotificheAdatper extends ArrayAdapter<NotificaOggetto> implements View.OnClickListener{
    private NotificaOggetto notifica;
    /**
     * The same List object handed to super, so removing an item here changes what ArrayAdapter's
     * getCount and getItem see.
     */
    private List<NotificaOggetto> listaNotifiche;
    /**
     * -1 means no row is selected.
     */
    private int selectedPos = -1;
    private LayoutInflater inflater;
    private Context mcontext;


    public NotificheAdatper(Context context, List<NotificaOggetto> listaMenu) {
        super(context, R.layout.itemlist_notifiche, R.id.txtTitoloNotifiche,listaMenu);

        // Cache the LayoutInflate to avoid asking for a new one each time.
        this.inflater = LayoutInflater.from(context);
        this.mcontext=context;
        this.listaNotifiche=listaMenu;
    }



    /**
     * Stores the selection and redraws the list so rows can reflect it.
     */
    public void setSelectedPosition(int pos) {
        selectedPos = pos;
        // inform the view of this change
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPos;
    }

    /**
     * Populate new items in the list.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Guarda se possiamo riusare la view esistente
        // se convertView è != null allora la possiamo riusare
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.itemlist_notifiche, null);
            // Crea un holder
            TextView tv_titolo = (TextView)convertView.findViewById(R.id.txtTitolonotifica);
            ImageView ic_trash = (ImageView) convertView.findViewById(R.id.imgTrash);
            TextView tv_info = (TextView)convertView.findViewById(R.id.txtNotifca);
            TextView tv_leggitutto = (TextView) convertView.findViewById(R.id.txtLeggituttonotifica);
            TextView tv_txtData = (TextView) convertView.findViewById(R.id.txtData);
            ImageView ic_notifica = (ImageView) convertView.findViewById(R.id.image1sx);
            // The binding code below reads every view from this tag, so a row must get its holder
            // here when it is first inflated.
            convertView.setTag(new NotificaOggettoViewHolder(tv_titolo, tv_info,tv_leggitutto, ic_notifica,tv_txtData,ic_trash));
        } else {
            NotificaOggettoViewHolder holder = (NotificaOggettoViewHolder) convertView.getTag();
            TextView tv_titolo  = holder.getTvTitle();
            TextView tv_txtData = holder.getTv_data();
            TextView tv_info    = holder.getTvInfo();
            TextView tv_leggitutto= holder.getTvLink();
            ImageView ic_notifica = holder.getTvImg();
            ImageView ic_trash = holder.getIc_trash();
        }

        // Overwritten on every bind; the delete listener takes its item from the trash icon's tag
        // and its id from the local below, not from this field.
        this.notifica = this.getItem(position);

        // Captured by the anonymous delete listener, so each listener deletes the id bound at that
        // moment: a row rebound from id 7 to id 9 gets a new listener with 9, because
        // setOnClickListener replaces the old one.
        int id = this.notifica.getId();
        String nome = this.notifica.getTitle();
        String info = this.notifica.getInfo();
        String data= this.notifica.getData();
        String link = this.notifica.getLink();

        ((NotificaOggettoViewHolder)convertView.getTag()).getTv_data().setText(data);
        ((NotificaOggettoViewHolder)convertView.getTag()).getTvTitle().setText(nome);
        ((NotificaOggettoViewHolder)convertView.getTag()).getTvInfo().setText(info);
        ((NotificaOggettoViewHolder)convertView.getTag()).getTvLink().setText(R.string.notificaleggitutto);
        ((NotificaOggettoViewHolder)convertView.getTag()).getTvLink().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d("NOTIFICA", "click leggi tutto");

            }
        });

        ((NotificaOggettoViewHolder)convertView.getTag()).getIc_trash().setTag(this.notifica);
        ((NotificaOggettoViewHolder)convertView.getTag()).getIc_trash().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new DatabaseHandler is created on each delete click.
                DatabaseHandler dbh = new DatabaseHandler(NotificheAdatper.this.getContext());
                dbh.deleteNotification(id);
                NotificaOggetto  i = (NotificaOggetto) v.getTag();
                listaNotifiche.remove(i);
                // Without this call the list view would keep showing the row whose item was just
                // removed from the backing list.
                notifyDataSetChanged();
                Log.d("NOTIFICA","click cancella");

            }
        });
        return convertView;
    }

    /**
     * Handles only the "read all" id and just logs; getView attaches its own anonymous listeners
     * instead of this one.
     */
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.txtLeggituttonotifica:{
                Log.d("NOTIFICA","Override click leggi tutto");
                break;
            }
        }

    }



}
