package com.dranotix.tickets.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranotix.tickets.R;

/**
 * Previous/next chevron control with an "x of y" label that drives a ViewPager. setViewPager must
 * run before any click or pageChanged call, since both use viewPager. A chevron click moves
 * mPosition by one and calls pageChanged, which sets the pager's current item. The pager's
 * page-selected callback then updates mPosition, the label and the button states. totalPages is
 * read from the adapter once, in setViewPager.
 */
public class TmxPageNavigationView extends ConstraintLayout implements View.OnClickListener{
    public ImageButton leftChevronButton;
    public ImageButton rightChevronButton;
    public TextView xOfYTextView;

    public ViewPager viewPager;
    public int mPosition;
    public int totalPages;

    public TmxPageNavigationView(Context context) {
        this(context, null);
    }

    public TmxPageNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TmxPageNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.tickets_page_navigation, this, true);

        leftChevronButton = findViewById(R.id.left_chevron_btn);
        rightChevronButton = findViewById(R.id.right_chevron_btn);
        xOfYTextView = findViewById(R.id.xOfyText);

    }

    /**
     * setViewPager registers this on the pager, so swipes as well as chevron clicks keep the label
     * and buttons in step with the selected page.
     */
    public final ViewPager.SimpleOnPageChangeListener simpleOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            mPosition = position;
            updateText(position);
            enableButtons(position);
        }
    };
    @Override
    public void onClick(View v) {
        // A click from any other view leaves mPosition unchanged but still reapplies it through
        // pageChanged.
        if (v.getId() == R.id.left_chevron_btn) {
            mPosition--;
        }else if (v.getId() == R.id.right_chevron_btn){
            mPosition++;
        }
        pageChanged(mPosition);
    }

    public void setViewPager(ViewPager viewPager, int position, ViewPager.SimpleOnPageChangeListener listener){
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(simpleOnPageChangeListener);
        this.viewPager.addOnPageChangeListener(listener);
        // Only the right listener is attached here; pageChanged then calls enableButtons, which
        // sets or clears both listeners for the starting position.
        rightChevronButton.setOnClickListener(this);
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter, totalPages keeps its previous value, which starts at 0.
        if(adapter!=null){
            this.totalPages = adapter.getCount();
        }
        updateText(position);
        pageChanged(position);
    }

    public final void pageChanged(int pos){
        mPosition = pos;
        viewPager.setCurrentItem(pos);
        enableButtons(pos);
    }

    public final void updateText(int pos){
        // Formatted with the one-based page number and the total, and announced for accessibility
        // on every update.
        String text = getResources().getString(R.string.tickets_ticket_number , pos+1, totalPages);
        xOfYTextView.setText(text);
        xOfYTextView.announceForAccessibility(text);
    }

    public final void enableButtons(int pos){
        // Disabled buttons also lose their click listener. Example: with 3 pages at position 2,
        // left is enabled and right is disabled. With 0 pages, totalPages - 1 is -1, so right
        // stays enabled at position 0.
        if(pos <=0){
            leftChevronButton.setEnabled(false);
            leftChevronButton.setOnClickListener(null);
        }else {
            leftChevronButton.setEnabled(true);
            leftChevronButton.setOnClickListener(this);
        }
        if(pos == totalPages -1 ){
            rightChevronButton.setEnabled(false);
            rightChevronButton.setOnClickListener(null);
        }else {
            rightChevronButton.setEnabled(true);
            rightChevronButton.setOnClickListener(this);
        }
    }

    /*
    Helper function
     */
    public View getPageNavigationView(){
        return findViewById(R.id.tickets_page_navigation_view_layout);
    }

}
