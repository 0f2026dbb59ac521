/*
 * Shows restaurant menu dishes in a list, one row per dish with its name and a price formatted as
 * Italian euro currency. getView inflates a row only when no recycled one is passed in, and keeps
 * the two text views in a holder set as the view tag so later binds read them back instead of
 * searching the layout again.
 */
package com.calrira.digital.luxury.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calrira.digital.luxury.R;
import com.calrira.digital.luxury.model.MenuRistoranteOggettoViewHolder;
import com.calrira.digital.luxury.object.MenuOggetto;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class MenuRistoranteAdatper extends ArrayAdapter<MenuOggetto> implements View.OnClickListener {
    private Context mcontext;
    private MenuOggetto menu;
    private List<MenuOggetto> listaMenu;
    /**
     * layout inflater
     */
    private LayoutInflater inflater;

    private int selectedPos = -1;


    public MenuRistoranteAdatper(Context context, List<MenuOggetto> listaMenu) {
        super(context, R.layout.itemlist_menu, R.id.txtDish, listaMenu);
        // cache the LayoutInflate to avoid asking for a new one each time
        inflater = LayoutInflater.from(context);
        mcontext = context;
        this.listaMenu = listaMenu;
    }

    /**
     * Stores the position, which starts at -1, and asks the list to rebind its visible rows.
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
        // The menu field is overwritten on every call and used only within this bind.
        menu = getItem(position);
        MenuRistoranteOggettoViewHolder holder = null;
        TextView tv_name = null;
        TextView tv_price = null;


        //Crea la riga nel caso sia vuota
        if (convertView == null) {
            //Crea un oggetto menu
            convertView = inflater.inflate(R.layout.itemlist_menu, null);
            //Crea i singoli elementi

            tv_name = (TextView) convertView.findViewById(R.id.txtDish);
            tv_price = (TextView) convertView.findViewById(R.id.txtPriceDish);
            holder = new MenuRistoranteOggettoViewHolder(tv_name,tv_price);

            convertView.setTag(holder);

        } else {
            //Nel caso riga già caricata

            MenuRistoranteOggettoViewHolder viewHolder = (MenuRistoranteOggettoViewHolder) convertView.getTag();
            tv_name = viewHolder.getTvName();
            tv_price = viewHolder.getTvPrice();
        }

        // Setta i vari valori
        String nome = menu.getName();
        Float price = menu.getPrice();

        // The Italian locale uses a comma for decimals plus the euro sign, so 12.5 shows as 12,50
        // with €; a null price is not a Number and makes format throw IllegalArgumentException.
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.ITALY);
        String currency = format.format(price);


        tv_name.setText(nome);
        tv_price.setText(currency);

        // ritorna la view che poi rappresentera l'item
        return convertView;
    }


    @Override
    public void onClick(View v) {

    }


}
