/*
 * Backs an AdapterView of selectable hero pictures from a list of drawable resource IDs and marks
 * one picture with a highlight background. getView binds each row to its picture, tags the image
 * with the picture ID and highlights it when that ID equals selectedPicId. A click moves the
 * highlight from the previously selected image to the clicked one and reports the ID to the
 * HeroPicListener. selectedView is the state that binding and clicks share: it points at the image
 * that currently carries the highlight.
 */
package app.fight.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.daltevo.fightingfantasy.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Adapter data class to manage the possible hero character pics and the selected pic
 */
public final class HeroPicAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<Integer> picIds;
    public final HeroPicListener listener;
    /**
     * This ID is the one highlighted while binding; it is set once in the constructor, and clicks
     * do not change it.
     */
    public final int selectedPicId;
    /**
     * Image that holds the highlight now, or null before any is set; a click clears its background
     * before moving the highlight.
     */
    public ImageView selectedView;

    public HeroPicAdapter(Context context, ArrayList<Integer> picList, HeroPicListener heroPicInterface, int selectedPicId) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(picList, "picList");
        Intrinsics.checkNotNullParameter(heroPicInterface, "heroPicInterface");
        this.context = context;
        this.picIds = picList;
        this.listener = heroPicInterface;
        this.selectedPicId = selectedPicId;
    }

    @Override
    public int getCount() {
        return this.picIds.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed Integer ID; callers cast it back to a number.
        Object picId = picIds.get(position);
        Intrinsics.checkNotNullExpressionValue(picId, "picList[position]");
        return picId;
    }

    @Override
    public long getItemId(int position) {
        // Every position reports -1, so item IDs do not tell rows apart.
        return -1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View view1 = view;
        // A recycled view is reused; a new row is inflated only when none is given.
        if (view == null) {
            view1 = LayoutInflater.from(context).inflate(R.layout.item_hero_pic, parent, false);
            Intrinsics.checkNotNullExpressionValue(view1, "LayoutInflater.from(cont…_hero_pic, parent, false)");
        }

        ImageView heroPic = (ImageView)view1.findViewById(R.id.iv_hero_pic);
        Object picId = picIds.get(position);
        Intrinsics.checkNotNullExpressionValue(picId, "picList[position]");
        // The stored ID is a drawable resource, shown directly as the image.
        heroPic.setImageResource(((Number)picId).intValue());
        heroPic = (ImageView)view1.findViewById(R.id.iv_hero_pic);
        Intrinsics.checkNotNullExpressionValue(heroPic, "view.iv_hero_pic");
        // The tag stores the ID this row now shows, so the selection check below is not fooled by
        // an ID left over from recycling.
        heroPic.setTag(picIds.get(position));
        // Final copy, so the click handler can reach this row's views.
        final View row = view1;
        ((ImageView)view1.findViewById(R.id.iv_hero_pic)).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Removes the highlight from the image selected before, which may be in another
                // row.
                if (selectedView != null) {
                    selectedView.setBackground(null);
                }

                selectedView = (ImageView)row.findViewById(R.id.iv_hero_pic);
                HeroPicListener heroPicListener = listener;
                // position comes from the enclosing getView call, so the click reports the picture
                // this row had when it was bound.
                Object clickedPicId = picIds.get(position);
                Intrinsics.checkNotNullExpressionValue(clickedPicId, "picList[position]");
                heroPicListener.onHeroPicSelected(((Number)clickedPicId).intValue());
                if (selectedView != null) {
                    // The highlight is applied after the listener returns.
                    Drawable highlight = ContextCompat.getDrawable(context, R.drawable.highlight);
                    selectedView.setBackground(highlight);
                }

            }
        }));
        heroPic = (ImageView)view1.findViewById(R.id.iv_hero_pic);
        Intrinsics.checkNotNullExpressionValue(heroPic, "view.iv_hero_pic");
        // areEqual compares with equals, so the Integer tag matches by value: a tag of 7 matches
        // selectedPicId 7 after boxing.
        if (Intrinsics.areEqual(heroPic.getTag(), selectedPicId)) {
            heroPic = (ImageView)view1.findViewById(R.id.iv_hero_pic);
            Intrinsics.checkNotNullExpressionValue(heroPic, "view.iv_hero_pic");
            Drawable highlight = ContextCompat.getDrawable(context, R.drawable.highlight);
            heroPic.setBackground(highlight);
            // Remembers the highlighted image, so the next click can clear it.
            this.selectedView = (ImageView)view1.findViewById(R.id.iv_hero_pic);
        } else {
            // A recycled row may still show another picture's highlight.
            heroPic.setBackground(null);
        }

        return view1;
    }

    public interface HeroPicListener {
        void onHeroPicSelected(int picId);
    }
}
