/*
 * onCreateViewHolder inflates row_favourite, and ViewHolder looks up its image and name views
 * once, so onBindViewHolder only fills them and attaches a click listener each time a cell is
 * bound. The adapter keeps the caller's list by reference, and getItemCount reads its size on
 * every call.
 */
package com.obmera.detoxwaterrecipes.Classes;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obmera.detoxwaterrecipes.ActivityDetail;
import com.obmera.detoxwaterrecipes.R;

import java.util.ArrayList;

/**
 * Grid cells of the favourites screen: each shows a recipe's image and name, and a tap opens its
 * detail with the whole list.
 */
public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.ViewHolder>
{
    Context context;
    ArrayList<CategoryModel> list;

    public FavouriteAdapter(Context context, ArrayList<CategoryModel> list)
    {
        this.context = context;
        this.list    = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_favourite, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position)
    {
        holder.txt_fav_name.setText(list.get(position).getCname());
        Glide.with(context).load(list.get(position).getImg()).into(holder.img_fav);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is the application's, so the detail starts in a new task.
                Intent intent = new Intent(context, ActivityDetail.class);
                // These are the keys ActivityDetail reads: list goes as a serialized ArrayList of
                // CategoryModel, position picks the recipe, and count is the list size.
                intent.putExtra("list", list);
                // getAdapterPosition is read when the click happens, not captured at bind time, so
                // a cell that has moved since binding still opens the right recipe; it is
                // NO_POSITION (-1) if the cell has been removed.
                intent.putExtra("position", holder.getAdapterPosition());
                intent.putExtra("count", list.size());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView img_fav;
        TextView txt_fav_name;

        public ViewHolder(View itemView)
        {
            super(itemView);
            img_fav      = (ImageView) itemView.findViewById(R.id.img_fav);
            txt_fav_name = (TextView) itemView.findViewById(R.id.txt_fav_name);
        }
    }
}
