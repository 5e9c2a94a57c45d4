/*
 * Shows a report form with title, phone and content fields, a horizontal photo strip and an upload
 * button. The layout is inflated in onCreateView and bound by FireUpFragment_ViewBinding in
 * onViewCreated. The photo strip is then set up with an adapter whose list starts with one blank
 * ImageItem. The back button asks MainActivity to hide this fragment.
 */
package com.zentatix.scxmwxlhphone.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.scxmwxlhphone.R;
import com.zentatix.scxmwxlhphone.view.activity.MainActivity;
import com.zentatix.scxmwxlhphone.view.adapter.PhotoItemAdapter;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class FireUpFragment extends BaseFragment {
    public static final String TAG = FireUpFragment.class.getSimpleName();
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    @BindView(R.id.tv_upload)
    TextView tv_upload;
    /**
     * Kept across view recreation, so a rebuilt layout reuses the same adapter.
     */
    private PhotoItemAdapter gridAdapter;
    /**
     * Rebuilt on every view creation and handed to the adapter.
     */
    private List<ImageItem> imageItems;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fire_up, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        LinearLayout layout_track = view.findViewById(R.id.layout_track);
        // Returning true consumes the touches that reach this layout, so they do not fall through
        // to views beneath the fragment.
        layout_track.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        // Photos scroll sideways in a single row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_photo.setLayoutManager(manager);
        if(gridAdapter==null){
            gridAdapter=new PhotoItemAdapter(getActivity());
        }
        // The photo list starts each time with a single blank ImageItem.
        imageItems=new ArrayList<>();
        imageItems.add(new ImageItem());
        gridAdapter.setData(imageItems);
        rv_photo.setAdapter(gridAdapter);

    }

    /**
     * The cast needs the host activity to be MainActivity.
     */
    @OnClick(R.id.ll_back)
    public void back() {
        ((MainActivity) mActivity).hiddenFireUpFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
