package com.lanletec.mypersonal.diary.ItemClick;

import java.util.ArrayList;

/**
 * Row tap and multi-select delete of a list.
 */
public interface RecyclerClick {
    void onClick(int pos);

    void onItemDeleteClick(ArrayList<Integer> items);
}
