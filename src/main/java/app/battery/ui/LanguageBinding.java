/*
 * Holds the views of the language settings screen in public final fields: sixteen language rows,
 * each with a row layout and a check mark image, plus the toolbar, back and divider views. The
 * caller finds every view and passes it to the constructor. Each check mark is stored twice, once
 * under a row-style name such as hindiCheck and once under a check-prefixed alias, so a listener
 * using either set changes the same image.
 */
package app.battery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of fragment_setting_language (SettingLanguageFragment).
 */
public final class LanguageBinding {
    public final LinearLayoutCompat root;
    public final ConstraintLayout actionBarWrapper;
    public final View appBarLine;
    public final ImageView arabicCheck;
    public final LinearLayoutCompat back;
    public final View bottomLine;
    public final ImageView englishCheck;
    public final ImageView frenchCheck;
    public final ImageView hindiCheck;
    // img_back
    public final ImageView listView;
    public final ImageView indonesiaCheck;
    public final ImageView koreanCheck;
    public final LinearLayoutCompat languageArabic;
    public final LinearLayoutCompat languageEnglish;
    public final LinearLayoutCompat languageFrench;
    public final LinearLayoutCompat languageHindi;
    public final LinearLayoutCompat languageIndonesia;
    public final LinearLayoutCompat languageKorean;
    public final LinearLayoutCompat languagePersian;
    public final LinearLayoutCompat languagePortuguese;
    public final LinearLayoutCompat languageRomania;
    public final LinearLayoutCompat languageRussian;
    public final LinearLayoutCompat languageSerbian;
    public final LinearLayoutCompat languageSpanish;
    /**
     * languageSystem is the sixteenth row beside the fifteen named languages; its check mark is
     * systemLanguageCheck, whose alias is checkSystem.
     */
    public final LinearLayoutCompat languageSystem;
    public final LinearLayoutCompat languageThai;
    public final LinearLayoutCompat languageTurkish;
    public final LinearLayoutCompat languageVietnamese;
    public final ImageView persianCheck;
    public final ImageView portugueseCheck;
    public final ImageView romaniaCheck;
    public final ImageView russianCheck;
    public final ImageView serbianCheck;
    public final ImageView spanishCheck;
    /**
     * A plain View, like appBarLine and bottomLine, so only View methods apply to it without a
     * cast.
     */
    public final View statusBarBg;
    public final ImageView systemLanguageCheck;
    public final ImageView thaiCheck;
    /**
     * An AppCompat Toolbar; this class does not set it as an action bar.
     */
    public final Toolbar toolbar;
    public final ImageView turkishCheck;
    // tv_setting
    public final TextView contentView;
    public final TextView tvTitle;
    /**
     * Declared after tvTitle and out of the alphabetical run of check fields; its constructor
     * parameter sits in the same place, between tvTitle and rootLayout.
     */
    public final ImageView vietnameseCheck;
    // the root again
    public final LinearLayoutCompat rootLayout;

    // The check marks under the names LanguageClickListener reads them by.
    public final ImageView checkSystem;
    public final ImageView checkHindi;
    public final ImageView checkThai;
    public final ImageView checkArabic;
    public final ImageView checkPersian;
    public final ImageView checkSerbian;
    public final ImageView checkRomanian;
    public final ImageView checkEnglish;
    public final ImageView checkFrench;
    public final ImageView checkSpanish;
    public final ImageView checkPortuguese;
    public final ImageView checkVietnamese;
    public final ImageView checkTurkish;
    public final ImageView checkIndonesian;
    public final ImageView checkRussian;
    public final ImageView checkKorean;

    /**
     * Forty-three positional parameters with long runs of ImageView and LinearLayoutCompat.
     * Passing englishCheck in the arabicCheck slot compiles, and then arabicCheck and checkArabic
     * both point at the English mark. contentView and rootLayout take their own arguments, and
     * rootLayout matches root only when the caller passes the same view twice.
     */
    public LanguageBinding(LinearLayoutCompat root, ConstraintLayout actionBarWrapper, View appBarLine, ImageView arabicCheck, LinearLayoutCompat back, View bottomLine, ImageView englishCheck, ImageView frenchCheck, ImageView hindiCheck, ImageView listView, ImageView indonesiaCheck, ImageView koreanCheck, LinearLayoutCompat languageArabic, LinearLayoutCompat languageEnglish, LinearLayoutCompat languageFrench, LinearLayoutCompat languageHindi, LinearLayoutCompat languageIndonesia, LinearLayoutCompat languageKorean, LinearLayoutCompat languagePersian, LinearLayoutCompat languagePortuguese, LinearLayoutCompat languageRomania, LinearLayoutCompat languageRussian, LinearLayoutCompat languageSerbian, LinearLayoutCompat languageSpanish, LinearLayoutCompat languageSystem, LinearLayoutCompat languageThai, LinearLayoutCompat languageTurkish, LinearLayoutCompat languageVietnamese, ImageView persianCheck, ImageView portugueseCheck, ImageView romaniaCheck, ImageView russianCheck, ImageView serbianCheck, ImageView spanishCheck, View statusBarBg, ImageView systemLanguageCheck, ImageView thaiCheck, Toolbar toolbar, ImageView turkishCheck, TextView contentView, TextView tvTitle, ImageView vietnameseCheck, LinearLayoutCompat rootLayout) {
        this.root = root;
        this.actionBarWrapper = actionBarWrapper;
        this.appBarLine = appBarLine;
        this.arabicCheck = arabicCheck;
        this.back = back;
        this.bottomLine = bottomLine;
        this.englishCheck = englishCheck;
        this.frenchCheck = frenchCheck;
        this.hindiCheck = hindiCheck;
        this.listView = listView;
        this.indonesiaCheck = indonesiaCheck;
        this.koreanCheck = koreanCheck;
        this.languageArabic = languageArabic;
        this.languageEnglish = languageEnglish;
        this.languageFrench = languageFrench;
        this.languageHindi = languageHindi;
        this.languageIndonesia = languageIndonesia;
        this.languageKorean = languageKorean;
        this.languagePersian = languagePersian;
        this.languagePortuguese = languagePortuguese;
        this.languageRomania = languageRomania;
        this.languageRussian = languageRussian;
        this.languageSerbian = languageSerbian;
        this.languageSpanish = languageSpanish;
        this.languageSystem = languageSystem;
        this.languageThai = languageThai;
        this.languageTurkish = languageTurkish;
        this.languageVietnamese = languageVietnamese;
        this.persianCheck = persianCheck;
        this.portugueseCheck = portugueseCheck;
        this.romaniaCheck = romaniaCheck;
        this.russianCheck = russianCheck;
        this.serbianCheck = serbianCheck;
        this.spanishCheck = spanishCheck;
        this.statusBarBg = statusBarBg;
        this.systemLanguageCheck = systemLanguageCheck;
        this.thaiCheck = thaiCheck;
        this.toolbar = toolbar;
        this.turkishCheck = turkishCheck;
        this.contentView = contentView;
        this.tvTitle = tvTitle;
        this.vietnameseCheck = vietnameseCheck;
        this.rootLayout = rootLayout;
        // The aliases are copied from the same parameters as their sources, so each alias and its
        // source hold one object. All fields are final, so the two never diverge.
        this.checkSystem = systemLanguageCheck;
        this.checkHindi = hindiCheck;
        this.checkThai = thaiCheck;
        this.checkArabic = arabicCheck;
        this.checkPersian = persianCheck;
        this.checkSerbian = serbianCheck;
        this.checkRomanian = romaniaCheck;
        this.checkEnglish = englishCheck;
        this.checkFrench = frenchCheck;
        this.checkSpanish = spanishCheck;
        this.checkPortuguese = portugueseCheck;
        this.checkVietnamese = vietnameseCheck;
        this.checkTurkish = turkishCheck;
        this.checkIndonesian = indonesiaCheck;
        this.checkRussian = russianCheck;
        this.checkKorean = koreanCheck;
    }

    /**
     * Returns root, not rootLayout; the class does not implement ViewBinding, so it is passed
     * around only as its own type.
     */
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
