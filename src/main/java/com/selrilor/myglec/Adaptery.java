/*
 * Binds a list of EbookModelClass items to a RecyclerView, inflating book_item for each row and
 * filling it with the item's name and an image loaded by Glide from getImage. Button taps go to
 * the RecyclerViewClickListener given at construction, along with the row's adapter position, so
 * the caller looks the item up in its own list.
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

import java.util.List;

public class Adaptery extends RecyclerView.Adapter<Adaptery.MyViewHolder> {

    /**
     * This field belongs to the adapter, not the holder, so each new holder overwrites it and it
     * ends up holding the button of the last row created.
     */
    Button btnDL;

    public interface RecyclerViewClickListener{
        void onClick(View v,int position);
        void onDLPressed(View v, int position);
    }

    private Context mContext;
    private List<EbookModelClass> mData;
    private RecyclerViewClickListener listener;


    public Adaptery(Context mContext, List<EbookModelClass> mData, RecyclerViewClickListener listener) {
        this.mContext = mContext;
        this.mData = mData;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        LayoutInflater mInflater = LayoutInflater.from(mContext);

        view = mInflater.inflate(R.layout.book_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.name.setText(mData.get(position).getName());
        Glide.with(mContext).load(mData.get(position).getImage()).into(holder.img);
    }

    @Override
    public int getItemCount() {
        // The list passed in is read directly, so whoever changes that list must notify the
        // adapter afterwards.
        return mData.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView name;
        ImageView img;



        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.txtTitle);
            img = itemView.findViewById(R.id.ebookCoverPic);
            btnDL = itemView.findViewById(R.id.btnOpenEbook);

            // Only the button is wired, and a tap on it calls onClick, not onDLPressed.
            btnDL.setOnClickListener(this::onClick);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's position at tap time, so it stays right after
            // notified inserts or removals above it.
            listener.onClick(v,getAdapterPosition());
        }

        public void onDLPressed(View v){
            listener.onDLPressed(v,getAdapterPosition());
        }
    }
}
