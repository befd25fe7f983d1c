/*
 * Callbacks that a view implements to receive an AlbumItem banner and a list of Album objects.
 */
package com.minevex.view;

import com.minevex.module.domain.Album;
import com.minevex.module.domain.AlbumItem;

import framework.view.IView;

import java.util.List;

public interface IAlbumView extends IView {

    public void showBanner(AlbumItem response);

    public void showAlbums(List<Album> albums);
}
