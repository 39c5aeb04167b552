// Stand-in for the Kotlin Android Extensions synthetic view accessors of layout family_plaza_home_fargment: one property per
// view id its user reads, looked up by id in the fragment's views.
package kotlinx.android.synthetic.main.family_plaza_home_fargment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.callenia.baselibrary.view.GaoSiImageView
import com.google.android.material.tabs.TabLayout
import com.callenia.baselibrary.widget.round.RoundTextView
import com.opensource.svgaplayer.SVGAImageView
import com.zysj.tcyda.R

/**
 * Reads go through requireView(), which throws IllegalStateException before onCreateView or after
 * onDestroyView, where the synthetics give null. An id with no view also throws, and no lookup is
 * cached.
 */
val Fragment.familyTab: TabLayout get() = requireView().findViewById(R.id.familyTab)
val Fragment.familyHomeImg: ImageView get() = requireView().findViewById(R.id.familyHomeImg)
val Fragment.familyHomeMore: ImageView get() = requireView().findViewById(R.id.familyHomeMore)
val Fragment.familyHomePeopleNum: TextView get() = requireView().findViewById(R.id.familyHomePeopleNum)
val Fragment.familyHomePeopleTitle: TextView get() = requireView().findViewById(R.id.familyHomePeopleTitle)
val Fragment.familyHomePrestigeNum: TextView get() = requireView().findViewById(R.id.familyHomePrestigeNum)
val Fragment.familyHomePrestigeTitle: TextView get() = requireView().findViewById(R.id.familyHomePrestigeTitle)
val Fragment.familyPlazaBgParent: View get() = requireView().findViewById(R.id.familyPlazaBgParent)
val Fragment.familyPlazaChat: RoundTextView get() = requireView().findViewById(R.id.familyPlazaChat)
val Fragment.familyPlazaLevelImg: ImageView get() = requireView().findViewById(R.id.familyPlazaLevelImg)
val Fragment.familyPlazaLevelTv: TextView get() = requireView().findViewById(R.id.familyPlazaLevelTv)
val Fragment.familyPlazaNameTv: TextView get() = requireView().findViewById(R.id.familyPlazaNameTv)
val Fragment.familyPlazaSignTv: TextView get() = requireView().findViewById(R.id.familyPlazaSignTv)
val Fragment.familyPlazaTopBanner: View get() = requireView().findViewById(R.id.familyPlazaTopBanner)
val Fragment.familyPlazaTopBgViVo: View get() = requireView().findViewById(R.id.familyPlazaTopBgViVo)
val Fragment.familyRankIv: ImageView get() = requireView().findViewById(R.id.familyRankIv)
val Fragment.familyRecruitBonusEntrance: View get() = requireView().findViewById(R.id.familyRecruitBonusEntrance)
val Fragment.familyRecruitSvga: SVGAImageView get() = requireView().findViewById(R.id.familyRecruitSvga)
val Fragment.familyRecruitTv: TextView get() = requireView().findViewById(R.id.familyRecruitTv)
val Fragment.familySignMore: TextView get() = requireView().findViewById(R.id.familySignMore)
val Fragment.familyViewPager2: ViewPager2 get() = requireView().findViewById(R.id.familyViewPager2)
val Fragment.headGaoSiBg: GaoSiImageView get() = requireView().findViewById(R.id.headGaoSiBg)
val Fragment.userFamilyCardView: View get() = requireView().findViewById(R.id.userFamilyCardView)
val Fragment.userFamilyContainer: View get() = requireView().findViewById(R.id.userFamilyContainer)
