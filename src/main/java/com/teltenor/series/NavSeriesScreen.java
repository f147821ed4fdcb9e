/*
 * Runs the TV series browsing screen: a category menu fragment on the left, a content area that
 * holds a browser fragment, and a preview pane, all driven by EventBus events posted from
 * elsewhere. The handlers marked @Subscribe only run between onStart and onStop, when the activity
 * is registered on the default bus. Load, click, focus and select events write the last category,
 * row, item and search type to AppPreferences, then swap fragments or start the search or details
 * screen. showMenu and hideMenu share the menuVisible flag and the guideline position, and remote
 * keys toggle them.
 */
package com.teltenor.series;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.teltenor.R;
import com.teltenor.custom.CustomFrameLayout;
import com.teltenor.home.NavHomeScreen;
import com.teltenor.movie.event.MenuMovieCommandEvents;
import com.teltenor.movie.event.MovieNewLoadEvent;
import com.teltenor.notification.NotificationDialog;
import com.teltenor.notification.events.NotificationNewEvent;
import com.teltenor.series.events.SeriesCategoryClickEvent;
import com.teltenor.series.events.SeriesLastRowFocusEvent;
import com.teltenor.series.events.SeriesLastRowSelectEvent;
import com.teltenor.series.events.SeriesLoadedEvent;
import com.teltenor.series.fragment.MenuSeriesCategory;
import com.teltenor.series.fragment.MenuSeriesSubmenu;
import com.teltenor.series.fragment.SeriesBrowserFragment;
import com.teltenor.series.fragment.SeriesPreviewFragment;
import com.teltenor.series.subfragment.SeriesAllFragment;
import com.teltenor.utils.AppPreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Event handlers are public so EventBus can call them; the left-menu state lives in fields that
 * the key handler and focus listeners share.
 */
public class NavSeriesScreen extends Activity{


    public static final String TAG = NavSeriesScreen.class.getSimpleName();
    private Context mContext;
    private AppPreferences appPreferences;

    private MenuSeriesCategory menuSeriesCategory;
    private MenuSeriesSubmenu menuSeriesSubmenu;

    private SeriesBrowserFragment seriesBrowserFragment;
    private SeriesAllFragment seriesAllFragment;
    private SeriesPreviewFragment seriesPreviewFragment;

    private TextView lblError;

    public CustomFrameLayout movieContainer, leftMenu, leftSubmenu;
    private Guideline guidelineLeftMovies;

    public static final String RESUME_MOVIE = "resume";

    /**
     * Set true only by showMenu and false only by hideMenu; onKeyDown reads it to decide which of
     * the two to call.
     */
    public boolean menuVisible = false;
    public boolean submenuVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_series_screen);

        appPreferences = new AppPreferences(getApplicationContext());
        mContext = getApplicationContext();

        lblError = (TextView) findViewById(R.id.lblErrors);
        movieContainer = (CustomFrameLayout) findViewById(R.id.moviesContainer);
        leftMenu = (CustomFrameLayout)findViewById(R.id.leftMenu);
        leftSubmenu = (CustomFrameLayout)findViewById(R.id.leftSubmenu);
        // The submenu area starts hidden, and both showMenu and hideMenu hide it again, so nothing
        // in this class makes it visible.
        leftSubmenu.setVisibility(View.INVISIBLE);
        guidelineLeftMovies = (Guideline)findViewById(R.id.guidelineLeftMovies);


        /*
           TRIGGER SEARCH TYPE TO NEW IN TV SHOW
         */
        appPreferences.setLastSearchTypeSeries("new");



        try{


            menuSeriesCategory = new MenuSeriesCategory();
            // Using replace rather than add keeps one category fragment in leftMenu even if the
            // activity is created again.
            getFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in,android.R.animator.fade_out).replace(R.id.leftMenu, menuSeriesCategory).commit();

        }catch (Exception e){

        }



        // With the fixed-menu preference the menu opens at once; otherwise it stays off-screen
        // until a MENU or REWIND key, or a load event with no saved category.
        if(appPreferences.getFixedMenu()){
            showMenu();
        }

        setupCustomFrameMenu();
    }

    private void setupCustomFrameMenu(){
        // Moving focus right out of the menu hides it, but only when the menu is not fixed.
        leftMenu.setOnFocusSearchListener(new CustomFrameLayout.OnFocusSearchListener() {
            @Override
            public View onFocusSearch(View focused, int direction) {

                if(direction ==View.FOCUS_RIGHT){
                    if(!appPreferences.getFixedMenu()){
                        hideMenu();
                    }
                }
                return null;
            }
        });

    }



    @Subscribe
    public void onMessageComing(NotificationNewEvent event){
        // This local TAG hides the class constant and is used only as the dialog's fragment tag.
        String TAG = "NotificationDialog";

        try{
            NotificationDialog notificationDialog = new NotificationDialog();

            FragmentManager fm = getFragmentManager();
            notificationDialog.show(fm,TAG);

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Subscribe
    public void onLoadSeriesCategory(SeriesLoadedEvent event){

        try {

            // The message is shown first and cleared again below if the load succeeded.
            lblError.setText(event.message);

            if (event.loaded) {

                lblError.setText("");

                // Only the exact message "done" triggers routing. Example: loaded, "done", saved
                // category id 12, box active, search type "new" leads to
                // loadSeriesByOptionFragment(12, "new") and then loadNewSeries(12). A saved id of
                // 0 or less opens the menu so a category can be picked.
                if(event.message.equals("done")){
                    if(appPreferences.getLastSeriesCategoryId() >0){

                        if(appPreferences.getBoxActive()){
                            loadSeriesByOptionFragment(appPreferences.getLastSeriesCategoryId() , appPreferences.getLastSearchTypeSeries());
                        }else{
                            lblError.setText("PLEASE CHECK YOUR ACCOUNT");
                        }

                    }else{
                        showMenu();
                    }

                }else{

                    lblError.setText(event.message);

                }
            }

        } catch (Exception e) {

        }
    }

    @Subscribe
    public void onClickSeriesCategory(SeriesCategoryClickEvent event){
        try{

            // Row and item go back to 0 so the next browser starts at the top of the new category.
            // A non-numeric category id makes Integer.valueOf throw, and the catch then skips both
            // apply and the submenu.
            appPreferences.setLastSeriesRowSelected(0);
            appPreferences.setLastSeriesItemSelected(0);
            appPreferences.setLastSeriesCategoryPosition(event.position);
            appPreferences.setLastSeriesCategoryName(event.seriesCatModel.getCategoryName());
            appPreferences.setLastSeriesCategoryId(Integer.valueOf(event.seriesCatModel.getCategoryId()));
            // Commits the edits above through the shared editor before the submenu opens.
            appPreferences.prefsEditor.apply();

            showSeriesMenu();

        }catch (Exception e){

        }

    }


    /**
     * Each branch writes back the same search type it matched, so the stored type always equals
     * the route taken. Unknown strings do nothing, and a null string throws inside the switch and
     * is printed.
     */
    private void loadSeriesByOptionFragment(Integer catId, String currentSearch){

        try{

            switch (currentSearch){
                /*****
                 SEARCH BY ID
                 */
                case "search":


                    appPreferences.setLastSearchTypeSeries("search");
                    loadSeriesById(appPreferences.getLastSeriesCategoryId());
                    break;

                /*****
                 NEW BY DATE ADDED
                 */
                case "new":
                    appPreferences.setLastSearchTypeSeries("new");
                    loadNewSeries(appPreferences.getLastSeriesCategoryId());
                    break;


                /*****
                 SEARCH ALL SERIES
                 */
                case "all_series":


                    appPreferences.setLastSearchTypeSeries("all_series");
                    loadAllSeries(appPreferences.getLastSeriesCategoryId());
                    break;


            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @Subscribe
    public void receiveMenuCommand(MenuMovieCommandEvents event){

        try{

            // Same mapping as loadSeriesByOptionFragment, but driven by the command sent from the
            // submenu. Matching is exact and case-sensitive, and other commands are ignored.
            switch (event.command){
                case "search":

                    appPreferences.setLastSearchTypeSeries("search");
                    loadSeriesById(appPreferences.getLastSeriesCategoryId());
                    break;


                case "new":
                    appPreferences.setLastSearchTypeSeries("new");
                    loadNewSeries(appPreferences.getLastSeriesCategoryId());
                    break;

                case "all_series":

                    appPreferences.setLastSearchTypeSeries("all_series");
                    loadAllSeries(appPreferences.getLastSeriesCategoryId());
                    break;

            }

        }catch (Exception e){

        }

    }


    /**
     * The category id reaches the browser fragment only through its "catId" argument. Unboxing a
     * null id throws and is printed, and the container keeps its old fragment.
     */
    public void loadNewSeries(Integer catId){
        try{
            seriesBrowserFragment = new SeriesBrowserFragment();
            Bundle args = new Bundle();
            args.putInt("catId", catId);
            seriesBrowserFragment.setArguments(args);


            getFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in,android.R.animator.fade_out).replace(R.id.moviesContainer, seriesBrowserFragment).commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loadSeriesById(Integer catId){

        try{
            Intent seriesSearch = new Intent(mContext, NavSeriesSearchScreen.class);
            // NEW_TASK with CLEAR_TASK clears the current task, so this activity is removed and
            // the search screen becomes the root; the "navigationBack" extra carries this screen's
            // name along.
            seriesSearch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            Bundle bundle = new Bundle();
            bundle.putString("searchWord", "SERIES");
            bundle.putString("searchType" , "SERIES");
            bundle.putInt("catId", catId);
            bundle.putString("navigationBack", "NavSeriesScreen");
            seriesSearch.putExtras(bundle);
            startActivity(seriesSearch);


        }catch (Exception e){
            e.printStackTrace();
        }

    }


    private void loadAllSeries(Integer catId){

        try{
            Intent seriesSearch = new Intent(mContext, NavSeriesSearchScreen.class);
            seriesSearch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            Bundle bundle = new Bundle();
            // Differs from loadSeriesById only in the searchWord and searchType values sent to the
            // same search screen.
            bundle.putString("searchWord", "ALLSERIES");
            bundle.putString("searchType" , "ALL SERIES");
            bundle.putInt("catId", catId);
            bundle.putString("navigationBack", "NavSeriesScreen");
            seriesSearch.putExtras(bundle);
            startActivity(seriesSearch);


        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @Subscribe
    public void onLoadNewSeries(MovieNewLoadEvent event){

        try {

            // The label is cleared first, so a successful "done" leaves it blank. Any other
            // message, loaded or not, is shown.
            lblError.setText("");

            if (event.loaded) {

                if (event.message.equals("done")) {

                } else {
                    lblError.setText(event.message);
                }


            } else {
                lblError.setText(event.message);
            }

        } catch (Exception e) {

        }
    }


    @Subscribe
    public void onSeriesFocus(SeriesLastRowFocusEvent event){

        // The listener is replaced on each focus event and captures that event, so pressing left
        // opens the menu only when the latest focused item was at index 0 and the menu is not
        // fixed.
        movieContainer.setOnFocusSearchListener(new CustomFrameLayout.OnFocusSearchListener() {
            @Override
            public View onFocusSearch(View focused, int direction) {

                if(direction ==View.FOCUS_LEFT){
                    if(event.selectedItem == 0 && !appPreferences.getFixedMenu()){
                        showMenu();
                    }
                }
                return null;
            }
        });

        try{

            // A series with id 661974 gets no preview and leaves the stored row and item
            // unchanged. Any other id saves its position and replaces framePreview with a new
            // preview for that series.
            if(event.seriesModel.getSeriesId() !=661974){
                appPreferences.setLastSeriesItemSelected(event.selectedItem);
                appPreferences.setLastSeriesRowSelected(event.selectedRow);
                seriesPreviewFragment = new SeriesPreviewFragment();

                seriesPreviewFragment.setMovies(event.seriesModel);
                getFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in,android.R.animator.fade_out).replace(R.id.framePreview, seriesPreviewFragment).commit();

            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Subscribe
    public void onSeriesClick(SeriesLastRowSelectEvent event){
        try{

            // A series with id 661974 opens the search screen with the item reset to 0; any other
            // series opens the details screen with its own item index. In both paths the prefs are
            // applied before the bundle is built. A null genre or a non-numeric category id then
            // throws, so the position is saved but no screen starts.
            if(event.seriesModel.getSeriesId() ==661974){

                appPreferences.setLastSeriesItemSelected(0);
                appPreferences.setLastSeriesRowSelected(event.selectedRow);
                appPreferences.prefsEditor.apply();



                Intent intent = new Intent(NavSeriesScreen.this, NavSeriesSearchScreen.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("series", event.seriesModel);
                bundle.putString("navigationBack", "NavSeriesSearchScreen");
                bundle.putString("searchWord", event.seriesModel.getGenre().toUpperCase());
                bundle.putString("searchType" , appPreferences.getLastSearchTypeSeries());
                bundle.putInt("catId", Integer.parseInt(event.seriesModel.getCategoryId()));
                intent.putExtras(bundle);
                startActivity(intent);


            }else{


                appPreferences.setLastSeriesItemSelected(event.selectedItem);
                appPreferences.setLastSeriesRowSelected(event.selectedRow);
                appPreferences.prefsEditor.apply();



                Intent intent = new Intent(NavSeriesScreen.this, NavSeriesDetails.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("series", event.seriesModel);
                bundle.putString("navigationBack", "NavSeriesScreen");
                bundle.putString("searchWord", event.seriesModel.getGenre().toUpperCase());
                bundle.putString("searchType" , appPreferences.getLastSearchTypeSeries());
                bundle.putInt("catId", Integer.parseInt(event.seriesModel.getCategoryId()));
                intent.putExtras(bundle);
                startActivity(intent);
            }



        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void hideMenu(){
        menuVisible = false;
        // The start action sets the final off-screen position before the 2000 ms animation runs,
        // so the menu is moved to x = -600 at once.
        leftMenu.animate().x(-600).y(0).setDuration(2000).withStartAction(new Runnable() {
            @Override
            public void run() {
                leftMenu.setX(-600);
                leftMenu.setY(0);
            }
        }).start();


        // Focus is moved to the content before the menu stops being focusable, so focus is not
        // left on a view that can no longer hold it.
        movieContainer.requestFocus();
        leftMenu.setFocusable(false);



        ConstraintLayout.LayoutParams leftParams = (ConstraintLayout.LayoutParams)guidelineLeftMovies.getLayoutParams();
        // A guideline at 4% gives the content almost the full width; showMenu sets it to 18%, so
        // both values must change together with the menu's width.
        leftParams.guidePercent = 0.04f;
        guidelineLeftMovies.setLayoutParams(leftParams);


        leftSubmenu.setVisibility(View.INVISIBLE);
        leftSubmenu.setFocusable(false);
    }

    private void showMenu(){
        menuVisible = true;
        // The menu slides to x = 32 over 1000 ms, and the end action pins it exactly at that spot.
        leftMenu.animate().x(32).y(0).setDuration(1000).withEndAction(new Runnable() {

            @Override
            public void run() {
                leftMenu.setX(32);
                leftMenu.setY(0);
            }
        }).start();


        leftMenu.requestFocus();
        leftMenu.setFocusable(true);
        // The content is made non-focusable so D-pad moves stay in the menu. Moving right from
        // there goes through the leftMenu focus listener.
        movieContainer.setFocusable(false);


        ConstraintLayout.LayoutParams leftParams = (ConstraintLayout.LayoutParams)guidelineLeftMovies.getLayoutParams();
        leftParams.guidePercent = 0.18f;
        guidelineLeftMovies.setLayoutParams(leftParams);


        leftSubmenu.setVisibility(View.INVISIBLE);
        leftSubmenu.setFocusable(false);
    }

    private void showSeriesMenu(){

        try{

            // Uses the same account check as the load path. The dialog is shown under the tag
            // "MenuSeriesFragment".
            if(appPreferences.getBoxActive()){
                menuSeriesSubmenu = new MenuSeriesSubmenu();

                FragmentManager fm = getFragmentManager();
                menuSeriesSubmenu.show(fm,"MenuSeriesFragment");
            }else{

                lblError.setText("PLEASE  CHECK YOUR ACCOUNT");
            }



        }catch (Exception e){
            e.printStackTrace();
        }

    }



    @Override
    protected void onStart() {
        super.onStart();

        // The check matters because EventBus throws if the same subscriber is registered twice,
        // for example on a restart without an onStop in between.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the register call in onStart, so events posted while the screen is stopped
        // are not delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // MENU toggles the menu in both cases; with a fixed menu, the menu also takes focus first.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {

            if(appPreferences.getFixedMenu()){
                leftMenu.requestFocus();
                leftMenu.setFocusable(true);
                movieContainer.setFocusable(false);

                if(menuVisible){
                    hideMenu();
                }else{
                    showMenu();
                }
            }else{
                if(menuVisible){
                    hideMenu();
                }else{
                    showMenu();
                }
            }




        }

        // FAST_FORWARD opens the submenu dialog for the last saved category, subject to the same
        // account check.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            showSeriesMenu();

        }

        // REWIND with a fixed menu only moves focus into it and never hides it; without a fixed
        // menu it toggles like MENU.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_REWIND) {

            if(appPreferences.getFixedMenu()){
                leftMenu.requestFocus();
                leftMenu.setFocusable(true);
                movieContainer.setFocusable(false);

            }else{
                if(menuVisible){
                    hideMenu();
                }else{
                    showMenu();
                }
            }





        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {



            // BACK always returns to the home screen as the root of a fresh task, whatever this
            // screen was opened from.
            Intent intent = new Intent(NavSeriesScreen.this, NavHomeScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);


        }


        // Every key, including those handled above, still reaches the default handler, and its
        // result is returned.
        return super.onKeyDown(keyCode, event);
    }
}
