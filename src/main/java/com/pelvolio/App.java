/*
 * Application that prepares shared utilities and routing at process start. onCreate hands the
 * context to SpUtils and FileUtils, loads the route groups of the two route roots through
 * registerRoutes, and only then starts ARouter.
 */
package com.pelvolio;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.utils.FileUtils;
import com.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's Application: gives the utilities their context and starts ARouter with the routes
 * that arouter-compiler generated from the @Route annotations.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so that the utilities have their context before ARouter starts.
        SpUtils.init(this);
        FileUtils.init(this);
        registerRoutes(new ARouter$$Root$$arouterapi(), new ARouter$$Root$$app());
        ARouter.init(this);
    }

    /**
     * ARouter.init() finds the generated route classes by scanning the APK's dex files; where
     * there are none (Robolectric) it finds nothing. Loading the generated roots' groups first,
     * through LogisticsCenter.addRouteGroupDynamic, works there and on a device (where the scan
     * then finds the same groups again). It must run before ARouter.init(), whose afterInit()
     * looks up ARouter's own interceptor service route.
     */
    static void registerRoutes(IRouteRoot... roots) {
        for (IRouteRoot root : roots) {
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            // Each root fills a map from group name to group class.
            root.loadInto(groups);
            for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                try {
                    // Each group class is built through its public no-argument constructor and
                    // registered under its group name.
                    LogisticsCenter.addRouteGroupDynamic(group.getKey(),
                            group.getValue().getConstructor().newInstance());
                } catch (Exception e) {
                    // Any failure stops start-up with the group's name in the message, instead of
                    // leaving routes partly loaded.
                    throw new IllegalStateException("ARouter group " + group.getKey(), e);
                }
            }
        }
    }
}
