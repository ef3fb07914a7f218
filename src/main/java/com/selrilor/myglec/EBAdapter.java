/*
 * Shows catalogue books from three parallel lists of ids, titles and cover URLs, and marks each
 * row as downloaded or not. On every bind it calls MyDatabaseHelper.check_if_downloaded with the
 * row's id. It then switches the button between the refresh icon with riscarica and the download
 * icon with scarica, and shows or hides the downloaded label to match. Taps on the button go to
 * the listener's single onClick with the row's adapter position.
 */
package com.selrilor.myglec;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class EBAdapter extends RecyclerView.Adapter<EBAdapter.MyViewHolder> {


    private RecyclerViewClickListener listener;
    Context context;
    /**
     * Ids are passed through String.valueOf before the lookup, so an Integer 7 is checked as "7".
     */
    ArrayList book_id, book_title, book_picurl;


    public interface RecyclerViewClickListener{
        void onClick(View v,int position);
    }

    EBAdapter(Context context, ArrayList book_id, ArrayList book_title, ArrayList book_picurl, RecyclerViewClickListener listener) {
        this.context = context;
        this.book_id = book_id;
        this.book_title = book_title;
        this.book_picurl = book_picurl;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.book_item, parent, false);
        return new MyViewHolder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull EBAdapter.MyViewHolder holder, int position) {

        // Each bind creates its own helper, queries it and closes it, so the row shows the
        // download state at bind time. Notify the item after a download to refresh it.
        MyDatabaseHelper myDB = new MyDatabaseHelper(context);

        holder.book_title.setText(String.valueOf(book_title.get(position)));
        Glide.with(context)
                .load(String.valueOf(book_picurl.get(position)))
                .placeholder(R.drawable.ic_book)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .into(holder.book_pic);


        //check if book is already downloaded
        if(myDB.check_if_downloaded(String.valueOf(book_id.get(position)))){
            // Both branches set the icon, the text and the label, because holders are reused and a
            // row that showed a downloaded book may be rebound to one that is not.
            Drawable redownloadDraw =
                    AppCompatResources.getDrawable(context,R.drawable.ic_baseline_refresh_24);
            // The drawable goes on the start side at its own size, and passing null clears the
            // other three sides.
            holder.btnDownload.setCompoundDrawablesWithIntrinsicBounds(redownloadDraw,null,null,null);
            holder.btnDownload.setText(R.string.riscarica);

            holder.downloadedIndicator.setVisibility(View.VISIBLE);
        }else{
            Drawable downloadedDraw =
                    AppCompatResources.getDrawable(context,R.drawable.ic_downloaded);
            holder.btnDownload.setCompoundDrawablesWithIntrinsicBounds(downloadedDraw,null,null,null);

            holder.btnDownload.setText(R.string.scarica);
            holder.downloadedIndicator.setVisibility(View.GONE);
        }
        myDB.close();


    }
    @Override
    public int getItemCount() {
        // The count comes from book_title, so book_id and book_picurl must be at least as long.
        return book_title.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView book_title, downloadedIndicator;
        ImageView book_pic;
        Button btnDownload;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            book_title = itemView.findViewById(R.id.txtTitle);
            book_pic = itemView.findViewById(R.id.ebookCoverPic);

            btnDownload = itemView.findViewById(R.id.btnOpenEbook);
            downloadedIndicator = itemView.findViewById(R.id.txtAlreadyDL);

            // Only the download button is wired, so a tap elsewhere on the row does nothing.
            btnDownload.setOnClickListener(this::onClick);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's position at tap time, so it stays right after
            // notified inserts or removals above it.
            listener.onClick(v,getAdapterPosition());
        }


    }
}
