/*
 * Abstract RecyclerView adapter base that fixes the holder type to ViewHolder.
 */
package com.renvitec.ui_library.utils;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CommentAdapter extends RecyclerView.Adapter<ViewHolder> {

}
