/*
 * Binds news items to rows inflated from R.layout.itemlist_news, showing an image, title, date and
 * text for each. getView either inflates a row and stores its child views in a
 * NewsOggettoViewHolder set as the row's tag, or reads them back from that tag when a row is
 * recycled, then fills them from getItem(position). Each row's "read all" text view carries its
 * news item as a tag and sends clicks to this adapter's onClick, which asks the hosting
 * MainActivity to open "dettaglio_news" with that item's id. A selected position is kept apart
 * from the data, and each change to it redraws the list.
 */
package com.calrira.digital.luxury.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrira.digital.luxury.MainActivity;
import com.calrira.digital.luxury.R;
import com.calrira.digital.luxury.model.NewsOggettoViewHolder;
import com.calrira.digital.luxury.object.NewsOggetto;

import java.util.List;

public class NewsAdapter extends ArrayAdapter<NewsOggetto> implements View.OnClickListener{
    /**
     * Holds the item bound by the most recent getView call, so it only ever reflects the last row
     * drawn; onClick therefore reads the item from the clicked view's tag instead.
     */
    private NewsOggetto news;
    /**
     * Assigned only when a recycled row is rebound.
     */
    NewsOggettoViewHolder viewHolder;
    private List<NewsOggetto> listaNews;
    /**
     * -1 means no row is selected.
     */
    private int selectedPos = -1;
    private LayoutInflater inflater;
    private Context mcontext;
    Drawable[] imageSwitcherImages = new Drawable[0];
    int switcherImageLength = imageSwitcherImages.length;



    public NewsAdapter(Context context,  List<NewsOggetto> listaNews) {
        // The text view id is the one ArrayAdapter's own view code writes into; getView here fills
        // every field itself.
        super(context, R.layout.itemlist_news, R.id.txtTitolonews, listaNews);

        // Cache the LayoutInflate to avoid asking for a new one each time.
        inflater = LayoutInflater.from(context);
        mcontext = context;
        this.listaNews = listaNews;
    }



    /**
     * The pos argument is not read: the selection is always reset to -1, and notifyDataSetChanged
     * makes the list redraw.
     */
    public void removeSelectedPosition(int pos) {
        this.selectedPos=-1;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int pos) {
        this.selectedPos = pos;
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
        TextView tv_titolo;
        TextView tv_data;
        TextView tv_info;
        TextView tv_leggitutto;
        ImageView ic_notifica;

        // Guarda se possiamo riusare la view esistente
        // se convertView è != null allora la possiamo riusare
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.itemlist_news, null);
            // Crea un holder
            tv_titolo = (TextView)convertView.findViewById(R.id.txtTitolonews);
            tv_data=(TextView) convertView.findViewById(R.id.txtDataNews);
            tv_info = (TextView)convertView.findViewById(R.id.txtNews);
            // A movement method is set on both the fresh and the recycled path, so the info text
            // can scroll inside its row whichever way the row was obtained.
            tv_info.setMovementMethod(new ScrollingMovementMethod());
            tv_leggitutto = (TextView) convertView.findViewById(R.id.txtLeggituttonews);
            ic_notifica = (ImageView) convertView.findViewById(R.id.image1sx);
            // The else branch reads the views back from this tag; a recycled row without it would
            // have no holder to cast.
            convertView.setTag(new NewsOggettoViewHolder(tv_titolo, tv_info,tv_leggitutto, ic_notifica,tv_data));
        } else {
            this.viewHolder = (NewsOggettoViewHolder) convertView.getTag();
            tv_titolo = viewHolder.getTvTitle();
            tv_data= viewHolder.getTvDate();
            tv_info = viewHolder.getTvInfo();
            tv_info.setMovementMethod(new ScrollingMovementMethod());
            tv_leggitutto = viewHolder.getTvLink();
            ic_notifica = viewHolder.getTvImg();
        }

        // getItem reads from the list passed to the constructor.
        this.news = this.getItem(position);

        String id = String.valueOf(news.getId());
        String nome = this.news.getTitle();
        String data=this.news.getData();
        String info = this.news.getInfo();
        String link = this.news.getLink();
        Bitmap image=this.news.getImmagine();
        ic_notifica.setImageBitmap(image);
        tv_titolo.setText(nome);
        tv_info.setText(info);
        tv_data.setText(data);
        // Tagging the view with this row's item lets the single shared listener know which news to
        // open, even after the row is recycled and rebound to another item.
        tv_leggitutto.setTag(news);
        tv_leggitutto.setOnClickListener(this);
        return convertView;
    }

    //PER IL LINK LEGGI TUTTO
    public void onClick(View v) {

        Log.d("CLIKC VIWE GRIDNEWS","CLIK");
        // Only the "read all" view leads to navigation; clicks on any other id are ignored.
        switch (v.getId()) {
            case R.id.txtLeggituttonews:{
                NewsOggetto newsToOpen = (NewsOggetto) v.getTag();
                Log.d("gridview news",newsToOpen.getTitle().toString());
                ((MainActivity)getContext()).goTo("dettaglio_news", String.valueOf(newsToOpen.getId()));
                break;
            }
        }
    }




}
