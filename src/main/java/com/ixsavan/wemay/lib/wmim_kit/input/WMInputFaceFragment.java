/*
 * Shows the emoji table as a seven-column grid, plus a delete button, inside the chat bar's panel
 * container. A tap on a cell calls the listener's onEmojiSelected with that item, and the delete
 * button calls onDelete. setFaces and setListener must be called before the view is created,
 * because onCreateView hands their current values to a new FaceAdapter. On every resume it sets
 * the activity's ChatViewModel.resumed to true, which the chat layout observes.
 */
package com.ixsavan.wemay.lib.wmim_kit.input;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_sdk.log.Logger;

import java.util.List;

public class WMInputFaceFragment extends Fragment {

    /**
     * Must be set before any tap or delete, because both handlers call it without a null check.
     */
    private EmojiSelectListener listener;
    /**
     * Held by reference; a null list shows an empty grid.
     */
    private List<EmojiItem> faces;
    private ImageView deleteButton;
    private RecyclerView recyclerView;
    private FaceAdapter adapter;

    /**
     * Holds the image and its clickable frame for one grid cell.
     */
    public static class FaceViewHolder extends RecyclerView.ViewHolder {

        FrameLayout faceContainer;
        ImageView emojiView;

        public FaceViewHolder(@NonNull View itemView) {
            super(itemView);
            emojiView = itemView.findViewById(R.id.iv_face);
            faceContainer = itemView.findViewById(R.id.fl_face);
        }
    }

    /**
     * Binds the list by position; item i of faces is grid cell i.
     */
    public static class FaceAdapter extends RecyclerView.Adapter<FaceViewHolder> {

        private List<EmojiItem> faces;
        private EmojiSelectListener listener;

        public FaceAdapter(List<EmojiItem> faces, EmojiSelectListener listener) {
            this.faces = faces;
            this.listener = listener;
        }

        private void onFaceClicked(EmojiItem emojiItem, View view) {
            listener.onEmojiSelected(emojiItem);
        }

        @Override
        public void onBindViewHolder(@NonNull FaceViewHolder holder, int position) {
            final EmojiItem emojiItem = faces.get(position);
            Glide.with(holder.emojiView).load(emojiItem.getResId()).into(holder.emojiView);
            // The click listener is set again on every bind, because recycled holders move between
            // positions.
            holder.faceContainer.setOnClickListener((v) -> onFaceClicked(emojiItem, v));
        }

        @NonNull
        @Override
        public FaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // With attachToRoot false, the RecyclerView adds the item itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_face_item, parent, false);
            return new FaceViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return faces == null ? 0 : faces.size();
        }
    }

    private void onDeleteClicked(View view) {
        listener.onDelete();
    }

    public static WMInputFaceFragment newInstance() {
        return new WMInputFaceFragment();
    }

    public void setListener(EmojiSelectListener listener) {
        this.listener = listener;
    }

    public void setFaces(List<EmojiItem> emojis) {
        this.faces = emojis;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wm_input_face, container, false);
        deleteButton = view.findViewById(R.id.iv_del);
        recyclerView = view.findViewById(R.id.rv_content);
        // Seven cells per row. container is the view this fragment was placed in.
        recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), 7));
        adapter = new FaceAdapter(faces, listener);
        recyclerView.setAdapter(adapter);
        deleteButton.setOnClickListener(this::onDeleteClicked);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(WMInputFaceFragment.class.getSimpleName(), "onResume");
        // setValue must run on the main thread. LiveData keeps the true value, so an observer that
        // starts later still receives it.
        ViewModelProviders.of(requireActivity()).get(ChatViewModel.class).resumed.setValue(true);
    }
}
