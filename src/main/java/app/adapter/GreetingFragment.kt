package app.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.mvltrapps.photoeditor.butterflyphotoframe.R
import com.mvltrapps.photoeditor.butterflyphotoframe.SplashActivity

/**
 * Fragment showing the selected greeting card and its number
 */
class GreetingFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.layout_greetingfragment, container, false)

        //Get the item and set in the image view
        val img = view.findViewById<View>(R.id.greeting) as ImageView
        // Width follows the stored screen width, which stays 480 until startup sets it.
        img.layoutParams.width = AppConstant.screenWidth

        // selectedIndex must be a valid position in greetingCards or this lookup throws.
        Glide.with(SplashActivity.instance.applicationContext)
                .load(AppConstant.greetingCards[AppConstant.selectedIndex].thumbUrl).into(img)

        //Set item number in the SNo text view
        val sno = view.findViewById<View>(R.id.sno) as TextView
        // selectedIndex is zero-based, so the first card shows as "# 1".
        sno.text = "# ${AppConstant.selectedIndex + 1}"

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
