package com.calrira.digital.luxury.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calrira.digital.luxury.R;
import com.calrira.digital.luxury.model.MenuOggettoViewHolder;
import com.calrira.digital.luxury.object.NavigazioneOggetto;

import java.util.List;

/**
 * Adapter for mega menu entries. Each row shows the entry title followed by " >".
 */
public class MegaMenuAdatpter extends ArrayAdapter<NavigazioneOggetto> implements View.OnClickListener {
    private Context mcontext;
    private NavigazioneOggetto menu;
    private List<NavigazioneOggetto> listaMenu;
    /**
     * layout inflater
     */
    private LayoutInflater inflater;

    /**
     * -1 means no row is selected.
     */
    private int selectedPos = -1;


    public MegaMenuAdatpter(Context context, List<NavigazioneOggetto> listaMenu) {
        super(context, R.layout.itemlist_mega_menu, R.id.megamenu_item_title, listaMenu);
        // cache the LayoutInflate to avoid asking for a new one each time
        inflater = LayoutInflater.from(context);
        mcontext = context;
        this.listaMenu = listaMenu;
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
        // This field is overwritten on every call, so it holds the last bound item.
        menu = getItem(position);
        MenuOggettoViewHolder holder = null;
        TextView tv_menu = null;


        //Crea la riga nel caso sia vuota
        if (convertView == null) {
            //Crea un oggetto menu
            convertView = inflater.inflate(R.layout.itemlist_mega_menu, null);
            //Crea i singoli elementi

            tv_menu = (TextView) convertView.findViewById(R.id.megamenu_item_title);
            holder = new MenuOggettoViewHolder(tv_menu);

            // The else branch reads this tag back, so every inflated row must carry a holder.
            convertView.setTag(holder);

        } else {
            //Nel caso riga già caricata

            MenuOggettoViewHolder viewHolder = (MenuOggettoViewHolder) convertView.getTag();
            tv_menu = viewHolder.getTvTitle();
        }

        // Setta i vari valori
        // For example, a title of "Spa" shows as "Spa >"; a null title shows "null >".
        String nome = menu.getTitle()+ " >";



        tv_menu.setText(nome);

        // ritorna la view che poi rappresentera l'item
        return convertView;
    }


    @Override
    public void onClick(View v) {

    }


}
