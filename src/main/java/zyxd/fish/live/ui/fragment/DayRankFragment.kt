/*
 * Fills one rank page from the data its LiveRankActivity already holds; it sends no request of its
 * own. The type argument picks one of three lists on that data. The first three rows fill the
 * fixed slots at the top, and the rest go to the RecyclerView.
 */
package zyxd.fish.live.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.utils.GlideUtilNew
import com.zysj.tcyda.R
import zyxd.fish.live.adapter.LiveRankAdapter
import zyxd.fish.live.ui.activity.LiveRankActivity

/**
 * One period of the live rank list; the type picks the period (0 day, 1 week, 2 month) of the rank page's data.
 * The first three givers stand above the list, which LiveRankAdapter numbers from 4.
 */
class DayRankFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_day_rank, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Outside a LiveRankActivity, or before that activity holds data, rows is empty, so every
        // slot shows blank text.
        val data = (activity as? LiveRankActivity)?.data
        val rows = when (arguments?.getInt("type")) {
            1 -> data?.b
            2 -> data?.c
            else -> data?.a
        }.orEmpty()
        val top = listOf(
            Triple(R.id.rank_img1, R.id.rank_name1, R.id.rank_num1),
            Triple(R.id.rank_img2, R.id.rank_name2, R.id.rank_num2),
            Triple(R.id.rank_img3, R.id.rank_name3, R.id.rank_num3)
        )
        // With only two rows, slots one and two are filled. The third gets empty name and count
        // texts and keeps the layout's own image, since no image is loaded for a missing row.
        top.forEachIndexed { i, (img, name, num) ->
            val row = rows.getOrNull(i)
            view.findViewById<TextView>(name).text = row?.b ?: ""
            view.findViewById<TextView>(num).text = row?.d?.toString() ?: ""
            if (row != null) GlideUtilNew.loadCircle(view.findViewById<ImageView>(img), row.c)
        }
        // On three or fewer rows, drop(3) gives an empty list, so no row is shown twice.
        view.findViewById<RecyclerView>(R.id.rank_list).adapter = LiveRankAdapter(rows.drop(3).toMutableList())
    }

    companion object {
        @JvmStatic
        fun getInstance(type: Int) = DayRankFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }
    }
}
