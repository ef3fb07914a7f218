/*
 * Shows downloaded books from three parallel lists, binding the title and the cover URL found at
 * the same index of book_title and book_picurl. Each row has a delete button and an open button,
 * which go to the listener's onClick and onOpenClick along with the row's adapter position. The
 * lists are held by reference, so the owner removes entries from them directly and then notifies
 * the adapter.
 */
package com.selrilor.myglec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class DLAdapter extends RecyclerView.Adapter<DLAdapter.MyViewHolder> {

    private DLAdapter.RecyclerViewClickListener listener;
    Context context;
    /**
     * These are raw lists read through String.valueOf, so any element type works; for example, a
     * null entry shows as the text "null".
     */
    ArrayList book_id, book_title, book_picurl;


    public interface RecyclerViewClickListener{
        void onClick(View v,int position);
        void onOpenClick(View v,int position);
    }

    DLAdapter(Context context, ArrayList book_id, ArrayList book_title, ArrayList book_picurl, RecyclerViewClickListener listener) {
        this.context = context;
        this.book_id = book_id;
        this.book_title = book_title;
        this.book_picurl = book_picurl;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dl_book_item, parent, false);
        return new MyViewHolder(view);


    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.book_title.setText(String.valueOf(book_title.get(position)));
        // The placeholder shows while the cover loads. DiskCacheStrategy.ALL keeps both the
        // original and the resized image on disk, and fitCenter scales the image to fit inside the
        // view without changing its aspect ratio.
        Glide.with(context)
                .load(String.valueOf(book_picurl.get(position)))
                .placeholder(R.drawable.ic_book)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .into(holder.book_pic);

    }
    @Override
    public int getItemCount() {
        // The count comes from book_title alone, so book_picurl must be at least as long or
        // binding a row will throw.
        return book_title.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView book_title;
        ImageView book_pic;
        Button btnDelete, btnOpen;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            book_title = itemView.findViewById(R.id.dl_txtTitle);
            book_pic = itemView.findViewById(R.id.dl_ebookCoverPic);

            btnDelete = itemView.findViewById(R.id.dl_deleteEbook);
            btnOpen = itemView.findViewById(R.id.dl_btnOpenEbook);

            // Delete goes to onClick and open goes to onOpenClick, so the listener can tell the
            // two buttons apart without checking the view.
            btnDelete.setOnClickListener(this::onClick);
            btnOpen.setOnClickListener(this::onOpenClick);
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v,getAdapterPosition());
        }

        public void onOpenClick(View v){
            listener.onOpenClick(v,getAdapterPosition());
        }
    }
}
