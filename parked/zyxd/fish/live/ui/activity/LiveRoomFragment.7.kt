package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.view.ProgressBar
import zyxd.fish.live.R
import zyxd.fish.live.base.BaseFragment
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.WeakHandler

/**
 * Both effect paths keep slider values in the same CacheData fields, as whole numbers scaled by
 * 0.01 before use, so a stored 65 becomes 0.65.
 */
class LiveRoomFragment : BaseFragment(), WeakHandler.IHandler {
    /**
     * 火山引擎美颜，恢复默认值
     */
    fun Beauty_cz_HuoShan() {
        // 默认值
        CacheData.beauty1 = 50
        CacheData.beauty2 = 50
        CacheData.beauty3 = 65
        CacheData.beauty4 = 10
        CacheData.beauty5 = 60
        CacheData.beauty6 = 64
        CacheData.beauty7 = 55
        CacheData.beauty8 = 60
        CacheData.beauty9 = 69
        CacheData.beauty10 = 50
        CacheData.beauty11 = 50
        CacheData.beauty12 = 50
        CacheData.beauty13 = 57

        CacheData.beauty14 = 50
        CacheData.beauty15 = 50
        // beauty16 and beauty17 reset to 0, so those effects start off, while the others start
        // part-way.
        CacheData.beauty16 = 0
        CacheData.beauty17 = 0
        // 默认值
        CacheData.filter_1 = 50
        CacheData.filter_2 = 50
        CacheData.filter_3 = 50
        CacheData.filter_4 = 50
        CacheData.filter_5 = 50
        CacheData.filter_6 = 50
        CacheData.filter_7 = 50
        CacheData.filter_8 = 50
        CacheData.filter_9 = 50
        CacheData.filter_10 = 50
        CacheData.filter_11 = 50
        CacheData.filter_12 = 50


        // The defaults above must be written first, because this switch and the beauty() calls
        // below read them back from CacheData. Every branch drives the same slider, so type picks
        // which stored value it shows. Types 21 to 30 map to filter_1 to filter_10, and 32 and 33
        // to filter_11 and filter_12. Types 20 and 31 are cancel choices with no stored strength,
        // so they have no entry.
        when (type) {
            1 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty1 * 0.01).toFloat())
            2 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty2 * 0.01).toFloat())
            3 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty3 * 0.01).toFloat())
            4 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty4 * 0.01).toFloat())
            5 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty5 * 0.01).toFloat())
            6 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty6 * 0.01).toFloat())
            7 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty7 * 0.01).toFloat())
            8 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty8 * 0.01).toFloat())
            9 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty9 * 0.01).toFloat())
            10 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty10 * 0.01).toFloat())
            11 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty11 * 0.01).toFloat())
            12 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty12 * 0.01).toFloat())
            13 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty13 * 0.01).toFloat())
            14 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty14 * 0.01).toFloat())
            15 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty15 * 0.01).toFloat())
            16 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty16 * 0.01).toFloat())
            17 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty17 * 0.01).toFloat())

            21 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.filter_1 * 0.01).toFloat())
            22 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.filter_2 * 0.01).toFloat())
            23 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.filter_3 * 0.01).toFloat())
            24 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.filter_4 * 0.01).toFloat())
            25 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.filter_5 * 0.01).toFloat())
            26 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.filter_6 * 0.01).toFloat())
            27 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.filter_7 * 0.01).toFloat())
            28 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.filter_8 * 0.01).toFloat())
            29 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.filter_9 * 0.01).toFloat())
            30 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.filter_10 * 0.01).toFloat())
            32 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.filter_11 * 0.01).toFloat())
            33 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.filter_12 * 0.01).toFloat())
        }

        // Each beauty value is re-sent under the same type numbers the slider switch uses, so the
        // applied effects match the reset values.
        beauty(1, CacheData.beauty1)
        beauty(2, CacheData.beauty2)
        beauty(3, CacheData.beauty3)
        beauty(4, CacheData.beauty4)
        beauty(5, CacheData.beauty5)
        beauty(6, CacheData.beauty6)
        beauty(7, CacheData.beauty7)
        beauty(8, CacheData.beauty8)
        beauty(9, CacheData.beauty9)
        beauty(10, CacheData.beauty10)
        beauty(11, CacheData.beauty11)
        beauty(12, CacheData.beauty12)
        beauty(13, CacheData.beauty13)
        beauty(14, CacheData.beauty14)
        beauty(15, CacheData.beauty15)
        beauty(16, CacheData.beauty16)
        beauty(17, CacheData.beauty17)
        // Of the filter values only type 33 (filter_12, Makeup_ALL) is re-sent here; the filter_1
        // to filter_11 defaults are stored but not pushed.
        beauty(33, CacheData.filter_12)
    }

    /**
     * 美颜火山
     * */
    private fun beautyHuoShan(type: Int, process: Int) {

        // Each branch stores the slider value first, then sends it as a 0 to 1 intensity (process
        // 57 gives 0.57f). Types 1, 2, 16 and 17 go to beauty_Android_standard, 3 to 13 to
        // reshape_standard, and 14 and 15 to beauty_4Items.
        when (type) {
            1 -> {
                CacheData.beauty1 = process
                getBeautyHelper().updateComposerNodeIntensityHuoShan(
                    "beauty_Android_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )

            }
            2 -> {
                CacheData.beauty2 = process
                getBeautyHelper().updateComposerNodeIntensityHuoShan(
                    "beauty_Android_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            3 -> {
                CacheData.beauty3 = process
                getBeautyHelper().updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            4 -> {
                CacheData.beauty4 = process
                getBeautyHelper().updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            5 -> {
                CacheData.beauty5 = process
                getBeautyHelper().updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            6 -> {
                CacheData.beauty6 = process
                getBeautyHelper().updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            7 -> {
                CacheData.beauty7 = process
                getBeautyHelper().updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            8 -> {
                CacheData.beauty8 = process
                getBeautyHelper().updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            9 -> {
                CacheData.beauty9 = process
                getBeautyHelper().updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            10 -> {
                CacheData.beauty10 = process
                getBeautyHelper().updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            11 -> {
                CacheData.beauty11 = process
                getBeautyHelper().updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            12 -> {
                CacheData.beauty12 = process
                getBeautyHelper().updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            13 -> {
                CacheData.beauty13 = process
                getBeautyHelper().updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            14 -> {
                CacheData.beauty14 = process
                getBeautyHelper().updateComposerNodeIntensityHuoShan(
                    "beauty_4Items",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            15 -> {
                CacheData.beauty15 = process
                getBeautyHelper().updateComposerNodeIntensityHuoShan(
                    "beauty_4Items",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            16 -> {
                CacheData.beauty16 = process
                getBeautyHelper().updateComposerNodeIntensityHuoShan(
                    "beauty_Android_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            17 -> {
                CacheData.beauty17 = process
                getBeautyHelper().updateComposerNodeIntensityHuoShan(
                    "beauty_Android_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }

            // Clears the standalone filter by name and also zeroes Filter_ALL on the
            // style_makeup/baicha node, so whichever of 21–30 or 32 was active is switched off. No
            // strength is stored for this choice.
            20 -> {//取消滤镜

                CacheData.filter_select = type
                getBeautyHelper().setFilterHuoShan("")
                getBeautyHelper().updateComposerNodeIntensityHuoShan(
                    "style_makeup/baicha",
                    "Filter_ALL",
                    0f
                )

            }
            // Every filter choice writes its type to filter_select, so only one is marked as
            // selected at a time. The strength is sent after the filter name is set.
            21 -> {
                CacheData.filter_select = type
                CacheData.filter_1 = process
                getBeautyHelper().setFilterHuoShan("Filter_38_F1")
                getBeautyHelper().updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            22 -> {
                CacheData.filter_select = type
                CacheData.filter_2 = process
                getBeautyHelper().setFilterHuoShan("Filter_23_Po1")
                getBeautyHelper().updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            23 -> {
                CacheData.filter_select = type
                CacheData.filter_3 = process
                getBeautyHelper().setFilterHuoShan("Filter_24_Po2")
                getBeautyHelper().updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            24 -> {
                CacheData.filter_select = type
                CacheData.filter_4 = process
                getBeautyHelper().setFilterHuoShan("Filter_37_L5")
                getBeautyHelper().updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            25 -> {
                CacheData.filter_select = type
                CacheData.filter_5 = process
                getBeautyHelper().setFilterHuoShan("Filter_05_10")
                getBeautyHelper().updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            26 -> {
                CacheData.filter_select = type
                CacheData.filter_6 = process
                getBeautyHelper().setFilterHuoShan("Filter_03_20")
                getBeautyHelper().updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            27 -> {
                CacheData.filter_select = type
                CacheData.filter_7 = process
                getBeautyHelper().setFilterHuoShan("Filter_29_Po7")
                getBeautyHelper().updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            28 -> {
                CacheData.filter_select = type
                CacheData.filter_8 = process
                getBeautyHelper().setFilterHuoShan("Filter_30_Po8")
                getBeautyHelper().updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            29 -> {
                CacheData.filter_select = type
                CacheData.filter_9 = process
                getBeautyHelper().setFilterHuoShan("Filter_27_Po5")
                getBeautyHelper().updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            30 -> {
                CacheData.filter_select = type
                CacheData.filter_10 = process
                getBeautyHelper().setFilterHuoShan("Filter_10_11")
                getBeautyHelper().updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }

            // Makeup records its choice in filter_select2, apart from filter_select, so cancelling
            // makeup does not change the filter selection. Only Makeup_ALL is zeroed; filter_12
            // keeps its last value.
            31 -> {//取消美妆
                CacheData.filter_select2 = type
                getBeautyHelper().updateComposerNodeIntensityHuoShan(
                    "style_makeup/baicha",
                    "Makeup_ALL",
                    0f
                )

            }
            // Unlike 21–30, this filter lives on the style_makeup/baicha node: the standalone
            // filter is cleared by name and Filter_ALL carries the strength instead.
            32 -> {
                CacheData.filter_select = type
                CacheData.filter_11 = process
                getBeautyHelper().setFilterHuoShan("")
                getBeautyHelper().updateComposerNodeIntensityHuoShan(
                    "style_makeup/baicha",
                    "Filter_ALL",
                    (process * 0.01).toFloat()
                )
            }
            // Drives Makeup_ALL on the same node. Its strength is kept in filter_12 and its
            // selection in filter_select2.
            33 -> {
                CacheData.filter_select2 = type
                CacheData.filter_12 = process
                getBeautyHelper().updateComposerNodeIntensityHuoShan(
                    "style_makeup/baicha",
                    "Makeup_ALL",
                    (process * 0.01).toFloat()
                )
            }
        }
    }

    /**
     * 美颜盈科SDK 美颜
     * */
    private fun beautyYingKe(type: Int, process: Int) {
        // Uses the same CacheData fields as the HuoShan path, but only types 1 to 12 are handled;
        // any other type stores and applies nothing. The value is passed as a Double (process 60
        // gives 0.6).
        when (type) {
            1 -> {
                CacheData.beauty1 = process
                beautyWhite(true, process * 0.01)
            }
            2 -> {
                CacheData.beauty2 = process
                smooth(true, process * 0.01)
            }
            // Reshape indices do not follow type order (type 5 uses 5, type 6 uses 7, type 7 uses
            // 2), so extend this table by hand rather than deriving the index from type.
            3 -> {
                CacheData.beauty3 = process
                reshape(true, 0, process * 0.01)
            }
            4 -> {
                CacheData.beauty4 = process
                reshape(true, 1, process * 0.01)
            }
            5 -> {
                CacheData.beauty5 = process
                reshape(true, 5, process * 0.01)
            }
            6 -> {
                CacheData.beauty6 = process
                reshape(true, 7, process * 0.01)
            }
            7 -> {
                CacheData.beauty7 = process
                reshape(true, 2, process * 0.01)
            }
            8 -> {
                CacheData.beauty8 = process
                reshape(true, 3, process * 0.01)
            }
            9 -> {
                CacheData.beauty9 = process
                reshape(true, 4, process * 0.01)
            }
            10 -> {
                CacheData.beauty10 = process
                reshape(true, 6, process * 0.01)
            }
            11 -> {
                CacheData.beauty11 = process
                reshape(true, 8, process * 0.01)
            }
            12 -> {
                CacheData.beauty12 = process
                reshape(true, 9, process * 0.01)
            }
        }
    }

    /**
     * 在渲染线程执行
     * */
    fun runOnRenderThread(runnable: Runnable) {
        // The runnable is passed on to the helper's yingKeRunOnRenderThread; use this for work
        // that has to run on the render thread.
        getBeautyHelper().yingKeRunOnRenderThread(runnable)
    }

    /**
     * Key names for the HuoShan path, read as reshape[type - 1] (type 1 uses index 0). Reordering
     * entries changes which key each type sends.
     */
    private var reshape =
        arrayOf("black", "white", "red", "lip", "aumbra", "eyebrow", "pupil", "blusher","beauty_4Items")
    /**
     * Chooses which stored value Beauty_cz_HuoShan shows on the shared slider. It starts at 0,
     * which matches no branch, so the slider is left unchanged until it is set.
     */
    private var type = 0
}
