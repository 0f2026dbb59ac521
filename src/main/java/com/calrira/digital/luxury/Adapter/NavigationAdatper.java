package com.calrira.digital.luxury.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calrira.digital.luxury.R;
import com.calrira.digital.luxury.model.NavigationOggettoViewHolder;
import com.calrira.digital.luxury.object.NavigazioneOggetto;

import java.util.List;

/**
 * Adapter for navigation entries. It shows at most three rows, each with the entry value as
 * heading and the title as content.
 */
public class NavigationAdatper extends ArrayAdapter<NavigazioneOggetto> implements View.OnClickListener {
    private Context mcontext;
    private NavigazioneOggetto location;
    private List<NavigazioneOggetto> listaLocation;
    /**
     * layout inflater
     */
    private LayoutInflater inflater;

    /**
     * -1 means no row is selected.
     */
    private int selectedPos = -1;


    public NavigationAdatper(Context context, List<NavigazioneOggetto> listaLocation) {
        super(context, R.layout.itemlist_location_center1, R.id.imgLocationLink, listaLocation);
        // cache the LayoutInflate to avoid asking for a new one each time
        inflater = LayoutInflater.from(context);
        mcontext = context;
        this.listaLocation = listaLocation;
    }

    /**
     * Caps the list at three rows: 5 items give 3 and 2 items give 2. Positions above 2 are never
     * requested.
     */
    @Override
    public int getCount() {
        if (listaLocation.size() >= 3) {
            return 3;
        }
        return listaLocation.size();
    }

    /**
     * notifyDataSetChanged makes every visible row bind again.
     */
    public void setSelectedPosition(int pos) {
        selectedPos = pos;
        // inform the view of this change
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // This field is overwritten on every call, so it holds the last bound item.
        location = getItem(position);
        NavigationOggettoViewHolder holder = null;
        TextView tv_titolo = null;
        TextView tv_info = null;



        //Crea la riga nel caso sia vuota
        if (convertView == null) {
            //Crea un oggetto menu
            convertView = inflater.inflate(R.layout.itemlist_location_center1, null);
            //Crea i singoli elementi

            tv_titolo = (TextView) convertView.findViewById(R.id.txtLocationItemTitle);
            tv_info = (TextView) convertView.findViewById(R.id.txtLocationItemContent);
            ImageButton tv_leggitutto = (ImageButton) convertView.findViewById(R.id.imgLocationLink);

            holder = new NavigationOggettoViewHolder(tv_titolo, tv_info, tv_leggitutto);

            // The else branch reads this tag back, so every inflated row must carry a holder.
            convertView.setTag(holder);
            view = convertView;

        } else {
            //Nel caso riga già caricata

            NavigationOggettoViewHolder viewHolder = (NavigationOggettoViewHolder) convertView.getTag();
            tv_titolo = viewHolder.getTvTitle();
            tv_info = viewHolder.getTvInfo();

            view = convertView;
        }

        // Setta i vari valori
        // The value goes in the title view and the title goes in the content view.
        String nome = location.getValue();
        String info = location.getTitle();


        tv_titolo.setText(nome);
        tv_info.setText(info);


        // ritorna la view che poi rappresentera l'item
        return view;
    }


    @Override
    public void onClick(View v) {

    }


}
