/*
 * Binds a list of Story objects to story_row cards, each showing a title and a reading time.
 * Tapping a card opens ViewDetail with that Story in the intent under "story", which ViewDetail
 * reads back with getParcelable. The adapter keeps the caller's list reference rather than copying
 * it.
 */
package garvidex.com.ohenryshortstories;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class StoryAdapter extends RecyclerView.Adapter {
    private ArrayList<Story> StoryList;
    private Context ctx;

    public StoryAdapter(Context context, ArrayList<Story> StList) {
        ctx = context;
        // Kept by reference, so the shown rows always reflect the list the caller passed in.
        StoryList = StList;
    }//end StoryAdapter

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.ctx).inflate(R.layout.story_row, null);
        return new MyWidgetContainer(view);
    }//end onCreateViewHolder

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyWidgetContainer c = (MyWidgetContainer) holder;
        c.lbltitle.setText(StoryList.get(position).getTitle());
        // For example, getMinutes of 3 displays "3 Minutes Read".
        c.lbltime.setText(StoryList.get(position).getMinutes() + " Minutes Read");
        c.crdstory.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent i=new Intent(ctx,ViewDetail.class);
                // The Story is handed over as a Parcelable extra, and ViewDetail reads it back
                // with the same "story" key.
                i.putExtra("story", StoryList.get(position));
                // ctx is the activity passed in by StoryContainer, so it can start ViewDetail
                // directly.
                ctx.startActivity(i);
            }//end onClick
        });
    }//end onBindViewHolder

    @Override
    public int getItemCount() {
        return StoryList.size();
    }//end getItemCount

    /**
     * Caches the title, time and card views of one row so binding does not repeat findViewById.
     */
    class MyWidgetContainer extends RecyclerView.ViewHolder {
        public TextView lbltime, lbltitle;
        public CardView crdstory;
        ImageView btntts;

        public MyWidgetContainer(@NonNull View container) {
            super(container);
            //Allocat Memory
            lbltime = container.findViewById(R.id.lbltime);
            lbltitle = container.findViewById(R.id.lbltitle);
            crdstory = container.findViewById(R.id.crdstory);
        }//end MyWidgetContainer
    }//end MyWidgetContainer
}//end StoryAdapter
