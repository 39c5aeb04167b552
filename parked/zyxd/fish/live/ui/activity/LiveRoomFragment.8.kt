package zyxd.fish.live.ui.activity

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.callenia.baselibrary.view.ProgressBar
import zyxd.fish.live.R
import zyxd.fish.live.base.BaseFragment
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.DialogHelper
import zyxd.fish.live.utils.WeakHandler

class LiveRoomFragment() : BaseFragment(), WeakHandler.IHandler {
    /**
     * This is the item code the slider acts on. It stays 0 until a tab or item sets it. Codes
     * 1..17 are the lin_* items, 20..30 and 32 the lin_filter* items, and 31 and 33 the lin_styte*
     * items.
     */
    var type: Int = 0

    /**
     * This wires every click and slider listener of the beauty panel. requireView() throws
     * IllegalStateException if it runs before the fragment's view exists or after it is destroyed.
     */
    fun initBeautyHUoShan() {
        requireView().findViewById<ImageView>(R.id.beauty_cz1).setOnClickListener {
            // beauty_cz1 and beauty_cz2 open the same dialog, so both act as one control.
            DialogHelper().showBeauty_CZ(requireActivity())
        }

        requireView().findViewById<TextView>(R.id.beauty_cz2).setOnClickListener {
            DialogHelper().showBeauty_CZ(requireActivity())
        }
        // The slider takes a 0..1 fraction and CacheData.beauty1 is on a 0..100 scale, so 60
        // becomes 0.6 here. The listener below scales it back by 100.
        requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty1 * 0.01).toFloat())

        requireView().findViewById<LinearLayout>(R.id.lin_mb).setOnClickListener {
            type = 1
            setbeautyValHuoShan(type)
        }

        requireView().findViewById<LinearLayout>(R.id.lin_mp).setOnClickListener {
            type = 2
            setbeautyValHuoShan(type)
        }
        requireView().findViewById<LinearLayout>(R.id.lin_sl).setOnClickListener {
            type = 3
            setbeautyValHuoShan(type)
        }
        requireView().findViewById<LinearLayout>(R.id.lin_xl).setOnClickListener {
            type = 4
            setbeautyValHuoShan(type)
        }

        requireView().findViewById<LinearLayout>(R.id.lin_zl).setOnClickListener {
            type = 5
            setbeautyValHuoShan(type)
        }

        requireView().findViewById<LinearLayout>(R.id.lin_dy).setOnClickListener {
            type = 6
            setbeautyValHuoShan(type)
        }

        requireView().findViewById<LinearLayout>(R.id.lin_yj).setOnClickListener {
            type = 7
            setbeautyValHuoShan(type)
        }

        requireView().findViewById<LinearLayout>(R.id.lin_seg).setOnClickListener {
            type = 8
            setbeautyValHuoShan(type)
        }

        requireView().findViewById<LinearLayout>(R.id.lin_sb).setOnClickListener {
            type = 9
            setbeautyValHuoShan(type)
        }
        requireView().findViewById<LinearLayout>(R.id.lin_cb).setOnClickListener {
            type = 10
            setbeautyValHuoShan(type)
        }

        requireView().findViewById<LinearLayout>(R.id.lin_zbtx).setOnClickListener {
            type = 11
            setbeautyValHuoShan(type)
        }


        requireView().findViewById<LinearLayout>(R.id.lin_xbcd).setOnClickListener {
            type = 12
            setbeautyValHuoShan(type)
        }

        requireView().findViewById<LinearLayout>(R.id.lin_sxeg).setOnClickListener {
            type = 13
            setbeautyValHuoShan(type)
        }

        requireView().findViewById<LinearLayout>(R.id.lin_qhyq).setOnClickListener {
            type = 14
            setbeautyValHuoShan(type)
        }
        requireView().findViewById<LinearLayout>(R.id.lin_qflw).setOnClickListener {
            type = 15
            setbeautyValHuoShan(type)
        }
        requireView().findViewById<LinearLayout>(R.id.lin_rh).setOnClickListener {
            type = 16
            setbeautyValHuoShan(type)
        }
        requireView().findViewById<LinearLayout>(R.id.lin_qq).setOnClickListener {
            type = 17
            setbeautyValHuoShan(type)
        }

        //选项卡
        requireView().findViewById<TextView>(R.id.beauty_tab1).setOnClickListener {
            requireView().findViewById<TextView>(R.id.beauty_tab1).setTextColor(
                Color.WHITE
            );
            // Inactive tabs are grey (#8E8E93) and the selected tab is white.
            requireView().findViewById<TextView>(R.id.beauty_tab2).setTextColor(Color.parseColor("#8E8E93"));
            requireView().findViewById<TextView>(R.id.beauty_tab3).setTextColor(Color.parseColor("#8E8E93"));
            // Exactly one of the three scroll rows is visible at a time. Each tab shows its own
            // row and hides the other two.
            requireView().findViewById<HorizontalScrollView>(R.id.beauty_horizon1).visibility =
                View.VISIBLE
            requireView().findViewById<HorizontalScrollView>(R.id.beauty_horizon2).visibility =
                View.GONE
            requireView().findViewById<HorizontalScrollView>(R.id.beauty_horizon3).visibility =
                View.GONE


            // These locals only feed the log lines and do not affect the selection.
            val b2 = CacheData.filter_select2
            val c2 = CacheData.filter_12
            Log.e("filter_val", "f2  " + b2 + "  " + c2)
            val b1 = CacheData.filter_select
            val c1 = CacheData.filter_11
            Log.e("filter_val", "f1  " + b1 + "  " + c1)


            // Tab 1 always resets the selection to item 1 and reapplies CacheData.beauty1. It does
            // not restore an earlier selection.
            type = 1
            setbeautyValHuoShan(type)


            beauty(type, CacheData.beauty1)
        }

        requireView().findViewById<TextView>(R.id.beauty_tab2).setOnClickListener {
            requireView().findViewById<TextView>(R.id.beauty_tab2).setTextColor(
                Color.WHITE
            );
            requireView().findViewById<TextView>(R.id.beauty_tab1).setTextColor(Color.parseColor("#8E8E93"));
            requireView().findViewById<TextView>(R.id.beauty_tab3).setTextColor(Color.parseColor("#8E8E93"));
            requireView().findViewById<HorizontalScrollView>(R.id.beauty_horizon2).visibility =
                View.VISIBLE
            requireView().findViewById<HorizontalScrollView>(R.id.beauty_horizon1).visibility =
                View.GONE
            requireView().findViewById<HorizontalScrollView>(R.id.beauty_horizon3).visibility =
                View.GONE

            val b2 = CacheData.filter_select2
            val c2 = CacheData.filter_12
            Log.e("filter_val", "f2  " + b2 + "  " + c2)
            val b1 = CacheData.filter_select
            val c1 = CacheData.filter_11
            Log.e("filter_val", "f1  " + b1 + "  " + c1)

            // Tab 2 restores the saved selection from CacheData.filter_select2 instead of picking
            // a fixed item.
            type = CacheData.filter_select2
            setbeautyValHuoShan(CacheData.filter_select2)

            // Only 31 and 33 reapply an intensity. 31 always applies 0, and 33 applies
            // CacheData.filter_12. Any other saved value only updates the selection, with no
            // beauty call.
            if (CacheData.filter_select2 == 31) beauty(
                CacheData.filter_select2,
                0
            ) else if (CacheData.filter_select2 == 33) beauty(
                CacheData.filter_select2,
                CacheData.filter_12
            )
        }

        requireView().findViewById<TextView>(R.id.beauty_tab3).setOnClickListener {
            requireView().findViewById<TextView>(R.id.beauty_tab3).setTextColor(
                Color.WHITE
            );
            requireView().findViewById<TextView>(R.id.beauty_tab1).setTextColor(Color.parseColor("#8E8E93"));
            requireView().findViewById<TextView>(R.id.beauty_tab2).setTextColor(Color.parseColor("#8E8E93"));
            requireView().findViewById<HorizontalScrollView>(R.id.beauty_horizon3).visibility =
                View.VISIBLE
            requireView().findViewById<HorizontalScrollView>(R.id.beauty_horizon1).visibility =
                View.GONE
            requireView().findViewById<HorizontalScrollView>(R.id.beauty_horizon2).visibility =
                View.GONE


            val b2 = CacheData.filter_select2
            val c2 = CacheData.filter_12
            Log.e("filter_val", "f2  " + b2 + "  " + c2)
            val b1 = CacheData.filter_select
            val c1 = CacheData.filter_11
            Log.e("filter_val", "f1  " + b1 + "  " + c1)

            // Tab 3 restores the saved selection from CacheData.filter_select.
            type = CacheData.filter_select
            setbeautyValHuoShan(CacheData.filter_select)


            // Codes 20..30 map in order to filter_1..filter_10, and 32 maps to filter_11. 20
            // always gets intensity 0. 31 and 33 belong to tab 2, so they and any other value fall
            // through and apply nothing.
            when (CacheData.filter_select) {
                20 -> beauty(CacheData.filter_select, 0)
                21 -> beauty(CacheData.filter_select, CacheData.filter_1)
                22 -> beauty(CacheData.filter_select, CacheData.filter_2)
                23 -> beauty(CacheData.filter_select, CacheData.filter_3)
                24 -> beauty(CacheData.filter_select, CacheData.filter_4)
                25 -> beauty(CacheData.filter_select, CacheData.filter_5)
                26 -> beauty(CacheData.filter_select, CacheData.filter_6)
                27 -> beauty(CacheData.filter_select, CacheData.filter_7)
                28 -> beauty(CacheData.filter_select, CacheData.filter_8)
                29 -> beauty(CacheData.filter_select, CacheData.filter_9)
                30 -> beauty(CacheData.filter_select, CacheData.filter_10)
                32 -> beauty(CacheData.filter_select, CacheData.filter_11)
            }
        }

        requireView().findViewById<LinearLayout>(R.id.lin_filter0).setOnClickListener {
            type = 20
            setbeautyValHuoShan(type)

            // Filter 0 is applied with a fixed intensity of 0 and has no cached value.
            beauty(type, 0)
        }

        requireView().findViewById<LinearLayout>(R.id.lin_filter1).setOnClickListener {
            type = 21
            setbeautyValHuoShan(type)


            beauty(type, CacheData.filter_1)
        }
        requireView().findViewById<LinearLayout>(R.id.lin_filter2).setOnClickListener {
            type = 22
            setbeautyValHuoShan(type)

            beauty(type, CacheData.filter_2)

        }

        requireView().findViewById<LinearLayout>(R.id.lin_filter3).setOnClickListener {
            type = 23
            setbeautyValHuoShan(type)

            beauty(type, CacheData.filter_3)

        }

        requireView().findViewById<LinearLayout>(R.id.lin_filter4).setOnClickListener(View.OnClickListener {
            val type2 = 24
            setbeautyValHuoShan(type2)


            beauty(type2, CacheData.filter_4)
        })

        requireView().findViewById<LinearLayout>(R.id.lin_filter5).setOnClickListener(View.OnClickListener {
            val type2 = 25
            setbeautyValHuoShan(type2)

            beauty(type2, CacheData.filter_5)
        })

        requireView().findViewById<LinearLayout>(R.id.lin_filter6).setOnClickListener(View.OnClickListener {
            val type2 = 26
            setbeautyValHuoShan(type2)


            beauty(type2, CacheData.filter_6)
        })
        requireView().findViewById<LinearLayout>(R.id.lin_filter7).setOnClickListener(View.OnClickListener {
            val type2 = 27
            setbeautyValHuoShan(type2)

            beauty(type2, CacheData.filter_7)
        })
        requireView().findViewById<LinearLayout>(R.id.lin_filter8).setOnClickListener(View.OnClickListener {
            val type2 = 28
            setbeautyValHuoShan(type2)

            beauty(type2, CacheData.filter_8)
        })
        requireView().findViewById<LinearLayout>(R.id.lin_filter9).setOnClickListener(View.OnClickListener {
            val type2 = 29
            setbeautyValHuoShan(type2)


            beauty(type2, CacheData.filter_9)
        })
        requireView().findViewById<LinearLayout>(R.id.lin_filter10).setOnClickListener(View.OnClickListener {
            val type2 = 30
            setbeautyValHuoShan(type2)
            beauty(type2, CacheData.filter_10)
        })

        requireView().findViewById<LinearLayout>(R.id.lin_filter11).setOnClickListener(View.OnClickListener {
            // This item uses code 32 because 31 is taken by lin_styte0. It must match the 32
            // branch in the tab 3 handler.
            val type2 = 32
            setbeautyValHuoShan(type2)

            beauty(type2, CacheData.filter_11)
        })

        requireView().findViewById<LinearLayout>(R.id.lin_styte0).setOnClickListener(View.OnClickListener {
            val type2 = 31
            setbeautyValHuoShan(type2)


            beauty(type2, 0)
        })
        requireView().findViewById<LinearLayout>(R.id.lin_styte1).setOnClickListener(View.OnClickListener {
            val type2 = 33
            setbeautyValHuoShan(type2)

            beauty(type2, CacheData.filter_12)
        })

        // The slider sets the intensity (0..100) of the currently selected type
        requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan)
            .setOnProgressChangedListener(object :
                ProgressBar.OnProgressChangedListener {
                // isFormUser is not checked, so every change the bar reports reapplies the
                // intensity.
                override fun onProgressChanged(
                    progressBar: ProgressBar,
                    progress: Float,
                    isFormUser: Boolean
                ) {
                    Log.e("prosizexxx", progress.toString() + "")
                    // This turns the 0..1 slider position back into 0..100. toInt() truncates, so
                    // 0.557 becomes 55, not 56. The value goes to whatever `type` holds at that
                    // moment.
                    beauty(type, (progress * 100).toInt())
                }

                // Left empty because the intensity is already applied on each change during the
                // drag.
                override fun onProgressEnd(
                    progressBar: ProgressBar,
                    progress: Float,
                    isFormUser: Boolean
                ) {

                }
            })

    }
}
