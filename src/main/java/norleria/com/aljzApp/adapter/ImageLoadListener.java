package norleria.com.aljzApp.adapter;

/**
 * onError() is left empty, so it takes no action. The attacher is the one built for the same page.
 */
class ImageLoadListener implements com.squareup.picasso.Callback {

    final ImagePagerAdapter adapter;

    final uk.co.senab.photoview.PhotoViewAttacher photoViewAttacher;

    ImageLoadListener(ImagePagerAdapter imagePagerAdapter, uk.co.senab.photoview.PhotoViewAttacher attacher) {
        this.adapter = imagePagerAdapter;
        this.photoViewAttacher = attacher;
    }

    @Override
    public void onSuccess() {
        this.photoViewAttacher.update();
    }

    @Override
    public void onError() {
    }

}
