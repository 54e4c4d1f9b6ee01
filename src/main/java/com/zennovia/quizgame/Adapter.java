/*
 * Binds a list of level titles and a parallel list of drawable resource ids to grid cells inflated
 * from grid_item. Each ViewHolder looks up its text and image views once, and onBindViewHolder
 * fills them from both lists at the cell's position.
 */
package com.zennovia.quizgame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows each level's title with its stars or lock image. Titles and images are paired by position.
 */
public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
    /**
     * Both lists are held by reference, not copied, so the lists TopicActivity fills are the ones
     * bound here.
     */
    List<String> titles;
    List<Integer> images;
    LayoutInflater inflater;

    public Adapter(Context context, List<String> titles, List<Integer> images) {
        this.titles = titles;
        this.images = images;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself; parent only
        // supplies layout parameters.
        return new ViewHolder(inflater.inflate(R.layout.grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(titles.get(position));
        holder.image.setImageResource(images.get(position));
    }

    @Override
    public int getItemCount() {
        // The count comes from titles alone, so images needs at least as many entries, or binding
        // a cell throws IndexOutOfBoundsException.
        return titles.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textView);
            image = itemView.findViewById(R.id.imageView);
        }
    }
}
