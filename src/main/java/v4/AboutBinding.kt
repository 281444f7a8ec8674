package v4

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Binding of fragment_about (AboutFragment). imageView is img_back and textView tv_setting, also
 * under their id names imgBack and tvSetting; content is the root again.
 */
class AboutBinding(
    @JvmField val root: LinearLayoutCompat,
    @JvmField val actionBarWrapper: ConstraintLayout,
    @JvmField val appBarLine: View,
    @JvmField val back: LinearLayoutCompat,
    @JvmField val bottomLine: View,
    @JvmField val icon: AppCompatImageView,
    @JvmField val imgBack: ImageView,
    @JvmField val name: TextView,
    @JvmField val statusBarBg: View,
    @JvmField val toolbar: Toolbar,
    @JvmField val tvSetting: TextView,
    @JvmField val tvTitle: TextView,
    @JvmField val version: TextView,
    @JvmField val content: LinearLayoutCompat
) {
    @JvmField val imageView: ImageView = imgBack
    @JvmField val textView: TextView = tvSetting
}
