/*
 * Holds beauty settings as plain state and passes video frames through untouched. Setters write
 * into pending under the object's lock. processEffectUpdateEventHuoShan moves pending values into
 * applied and appliedNodes, but only once startHuoShan has run with a context after initHuoShan.
 * checkPermissionHuoShan reports ready only after createHuoShan got an activity. Tasks given to
 * yingKeRunOnRenderThread wait until the next yingkeProcessTexture call.
 */
package com.callenia.beauty.helper

import android.app.Activity
import android.content.Context
import com.tencent.live2.V2TXLiveDef
import com.tencent.trtc.TRTCCloudDef

// The app's beauty helper: keeps the HuoShan composer/filter values and the YingKe parameters that the
// beauty screens set, applies queued changes on the render thread and hands frames on to the pusher.
class BeautyHelper {

    // Item keys of the HuoShan composer nodes, indexed by beauty type - 1.
    val reshape = arrayOf(
        "whiten", "smooth",
        "Internal_Deform_Overall", "Internal_Deform_Face", "Internal_Deform_CutFace",
        "Internal_Deform_Eye", "Internal_Eye_Spacing", "Internal_Deform_Zoom_Cheekbone",
        "Internal_Deform_Nose", "Internal_Deform_MovNose", "Internal_Deform_ZoomMouth",
        "Internal_Deform_Chin", "Internal_Deform_Zoom_Jawbone", "BEF_BEAUTY_REMOVE_POUCH",
        "BEF_BEAUTY_SMILES_FOLDS", "sharp", "clear"
    )
    /**
     * These are the four node paths that setComposeNodesHuoShan adds to appliedNodes.
     */
    private val composeNodes = arrayOf("beauty_Android_standard", "reshape_standard", "beauty_4Items", "style_makeup/baicha")

    private var context: Context? = null
    /**
     * Becomes true only when checkPermissionHuoShan finds the context stored by createHuoShan.
     */
    private var resourceReady = false
    var initialized = false
        private set
    var started = false
        private set
    /**
     * Holds the fixed composeNodes plus, for each applied key, its text before the last '/'. For
     * example, "values/beauty" adds "values". onDestroyHuoShan empties it.
     */
    val appliedNodes = mutableSetOf<String>()
    // "node/key" -> intensity, as the render thread last applied it
    val applied = mutableMapOf<String, Double>()
    /**
     * Insertion order means changes are applied in the order they were first set. Setting a key
     * again only overwrites its waiting value.
     */
    private val pending = LinkedHashMap<String, Double>()
    var filter = ""
        private set
    var filterIntensity = 0f
        private set
    /**
     * Raw slider values by name. pending receives the same value scaled by 0.01, so 60 becomes
     * 0.6.
     */
    val values = mutableMapOf<String, Int>()
    /**
     * Counts every frame through either pass-through path and is never reset.
     */
    var frames = 0
        private set

    private val renderQueue = ArrayDeque<Runnable>()
    /**
     * Parameter JSON by id, kept only while that id is enabled.
     */
    val yingKeParams = mutableMapOf<Int, String>()
    var yingKeRunning = false
        private set
    private var glWidth = 0
    private var glHeight = 0

    fun createHuoShan(activity: Activity?) {
        context = activity?.applicationContext
    }

    fun checkPermissionHuoShan() {
        resourceReady = context != null
    }

    fun isResourceReadyHuoShan() = resourceReady

    fun initHuoShan() {
        initialized = true
    }

    fun startHuoShan(context: Context?) {
        // Needs a non-null context and an earlier initHuoShan; otherwise started keeps its old
        // value.
        if (context != null && initialized) started = true
    }

    fun onDestroyHuoShan() {
        initialized = false
        started = false
        appliedNodes.clear()
    }

    fun setComposeNodesHuoShan() {
        appliedNodes.addAll(composeNodes)
    }

    @Synchronized
    fun updateComposerNodeIntensityHuoShan(path: String, key: String, value: Float) {
        // This form keys by "path/key", and the three-part forms key by "path/node/key". Either
        // way the node is taken from everything before the last '/'.
        pending["$path/$key"] = value.toDouble()
    }

    @Synchronized
    fun updateComposerNodeHuoShan(path: String, node: String, key: String, value: Float) {
        pending["$path/$node/$key"] = value.toDouble()
    }

    @Synchronized
    fun updateEffectNodeKeyValue(path: String, node: String, key: String, value: Double) {
        pending["$path/$node/$key"] = value
    }

    fun setFilterHuoShan(name: String) {
        filter = name
    }

    fun updateFilterIntensityHuoShan(value: Float) {
        filterIntensity = value
    }

    @Synchronized
    fun processEffectUpdateEventHuoShan() {
        // Before start, changes stay in pending and are applied by the first call after it.
        // onDestroyHuoShan clears neither pending nor applied.
        if (!started) return
        for ((k, v) in pending) {
            appliedNodes.add(k.substringBeforeLast('/'))
            applied[k] = v
        }
        pending.clear()
    }

    /**
     * Only texture id, width and height are carried over. The front flag is not read, so the front
     * and back paths act the same.
     */
    fun setFrontCameraHuoShan(src: TRTCCloudDef.TRTCVideoFrame, dst: TRTCCloudDef.TRTCVideoFrame, front: Boolean) =
        copy(src.texture.textureId, src.width, src.height) { id, w, h -> dst.texture.textureId = id; dst.width = w; dst.height = h }

    fun setBackCameraHuoShan(src: TRTCCloudDef.TRTCVideoFrame, dst: TRTCCloudDef.TRTCVideoFrame, front: Boolean) =
        setFrontCameraHuoShan(src, dst, front)

    fun setFrontCameraHuoShan(src: V2TXLiveDef.V2TXLiveVideoFrame, dst: V2TXLiveDef.V2TXLiveVideoFrame, front: Boolean) =
        copy(src.texture.textureId, src.width, src.height) { id, w, h -> dst.texture.textureId = id; dst.width = w; dst.height = h }

    fun setBackCameraHuoShan(src: V2TXLiveDef.V2TXLiveVideoFrame, dst: V2TXLiveDef.V2TXLiveVideoFrame, front: Boolean) =
        setFrontCameraHuoShan(src, dst, front)

    // No GL here: the processed frame is the source texture, handed on unchanged.
    private inline fun copy(id: Int, w: Int, h: Int, out: (Int, Int, Int) -> Unit) {
        frames++
        out(id, w, h)
    }

    fun setBeautyHuoShan(v: Int) = set("beauty", v)
    fun setWhiteHuoShan(v: Int) = set("white", v)
    fun setRuddyHuoShan(v: Int) = set("ruddy", v)
    fun setEyeEnlargeHuoShan(v: Int) = set("eyeEnlarge", v)
    fun setFaceSlimHuoShan(v: Int) = set("faceSlim", v)
    fun setNoseHuoShan(v: Int) = set("nose", v)
    fun setEyeAngleHuoShan(v: Int) = set("eyeAngle", v)
    fun setMouthHuoShan(v: Int) = set("mouth", v)
    fun setCanthusHuoShan(v: Int) = set("canthus", v)
    fun setFaceBeautyHuoShan(v: Int) = set("faceBeauty", v)
    fun setNasolabialFoldsHuoShan(v: Int) = set("nasolabialFolds", v)
    fun setForeheadHuoShan(v: Int) = set("forehead", v)
    fun setChinHuoShan(v: Int) = set("chin", v)
    fun setCanthusDistanceHuoShan(v: Int) = set("canthusDistance", v)
    fun setEyeSpaceHuoShan(v: Int) = set("eyeSpace", v)
    fun setEyeBrightHuoShan(v: Int) = set("eyeBright", v)
    fun setToothWhitenHuoShan(v: Int) = set("toothWhiten", v)
    /**
     * Each filter type gets its own key, e.g. type 3 is stored as "colorFilter3".
     */
    fun setcolorFillterHuoShan(type: Int, v: Int) = set("colorFilter$type", v)

    /**
     * The float is truncated, so 0.9 becomes 0.
     */
    fun setBigeyes(v: Float) = set("bigEyes", v.toInt())

    fun setColorFilterHuoShan(owner: Any?, activity: Activity?, file: String, v: Int) {
        filter = file
        // Turns a percent into a fraction, so 80 becomes 0.8.
        filterIntensity = v * 0.01f
    }

    @Synchronized
    private fun set(key: String, v: Int) {
        // Both maps are updated under the lock, so the raw value and its pending fraction change
        // together.
        values[key] = v
        pending["values/$key"] = v * 0.01
    }

    fun yingKeStart() {
        yingKeRunning = true
    }

    /**
     * Only the size is recorded; yingKeDestroyGLResource sets it back to zero.
     */
    fun yingKeCreateGLResource(context: Context, width: Int, height: Int) {
        glWidth = width
        glHeight = height
    }

    fun yingKeDestroyGLResource() {
        glWidth = 0
        glHeight = 0
    }

    fun yingkeApplyParams(id: Int, enable: Boolean, json: String) {
        if (enable) yingKeParams[id] = json else yingKeParams.remove(id)
    }

    @Synchronized
    fun yingKeRunOnRenderThread(runnable: Runnable) {
        renderQueue.addLast(runnable)
    }

    // Runs the queued render-thread work, then returns the frame's texture (no GL filter here).
    fun yingkeProcessTexture(width: Int, height: Int, textureId: Int, rotation: Int): Int {
        while (true) {
            // Each task is taken under the lock but run outside it, so other threads can queue
            // during the loop. Tasks queued meanwhile still run in this same call.
            val r = synchronized(this) { renderQueue.removeFirstOrNull() } ?: break
            r.run()
        }
        frames++
        return textureId
    }

    fun yingkeHalt() {
        yingKeRunning = false
    }

    @Synchronized
    fun yingKeInterrupt() {
        // Drops tasks that have not started; one the loop has already taken still runs.
        renderQueue.clear()
    }

    /**
     * Clears the recorded size and the parameters, but leaves the render queue and yingKeRunning
     * as they are.
     */
    fun recycleRes() {
        yingKeDestroyGLResource()
        yingKeParams.clear()
    }
}
