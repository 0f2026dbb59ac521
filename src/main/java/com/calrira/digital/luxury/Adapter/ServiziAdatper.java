/*
 * Displays service items as rows of R.layout.itemlist_servizi, each with a title, a description
 * and an image. The first time a row is inflated, its three views are stored in a
 * ServizioOggettoViewHolder set as the row's tag. Every bind, on a new or a recycled row, then
 * writes the item's title, text and bitmap through that tag. A selected position can be stored and
 * read back, and storing one redraws the list; the click handler does nothing.
 */
package com.calrira.digital.luxury.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrira.digital.luxury.R;
import com.calrira.digital.luxury.model.ServizioOggettoViewHolder;
import com.calrira.digital.luxury.object.ServizioOggetto;

import java.util.List;

public class ServiziAdatper extends ArrayAdapter<ServizioOggetto> implements View.OnClickListener{
    private ServizioOggetto servizio;
    private List<ServizioOggetto> listaServizi;
    /**
     * -1 means no row is selected.
     */
    private int selectedPos = -1;
    private LayoutInflater inflater;
    private Context mcontext;


    public ServiziAdatper(Context context, List<ServizioOggetto> listaservizi) {
        super(context, R.layout.itemlist_servizi, R.id.txtTitoloServizio, listaservizi);

        // Cache the LayoutInflate to avoid asking for a new one each time.
        this.inflater = LayoutInflater.from(context);
        this.mcontext=context;
        this.listaServizi=listaservizi;
    }



    /**
     * Redraws the list after storing the new selection.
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
            convertView = this.inflater.inflate(R.layout.itemlist_servizi, null);
            // Crea un holder
            TextView tv_titolo  = (TextView)convertView.findViewById(R.id.txtTitoloServizio);
            TextView tv_info    = (TextView)convertView.findViewById(R.id.txtdescriptionServizio);
            ImageView ic_notifica = (ImageView) convertView.findViewById(R.id.imgServizio);
            // The bind code below takes all its views from this tag, so both branches end with the
            // same holder on the row.
            convertView.setTag(new ServizioOggettoViewHolder(tv_titolo, tv_info,ic_notifica));
        } else {
            ServizioOggettoViewHolder holder = (ServizioOggettoViewHolder) convertView.getTag();
            TextView tv_titolo  = holder.getTvTitle();
            TextView tv_info    = holder.getTvInfo();
            ImageView ic_notifica = holder.getTvImg();
        }

        // Reflects only the row bound most recently.
        this.servizio = this.getItem(position);

        String nome = this.servizio.getTitle();
        String info = this.servizio.getInfo();
        Bitmap image=this.servizio.getImmagine();

        ((ServizioOggettoViewHolder)convertView.getTag()).getTvTitle().setText(nome);
        ((ServizioOggettoViewHolder)convertView.getTag()).getTvInfo().setText(info);
        ((ServizioOggettoViewHolder)convertView.getTag()).getTvImg().setImageBitmap(image);

        return convertView;
    }

    /**
     * Left empty; getView attaches no listeners to the rows.
     */
    public void onClick(View v) {

    }



}
