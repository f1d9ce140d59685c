/*
 * Declares Koin definitions for the app's ViewModels and joins them with the modules of
 * app.di.AppModules into one list that Koin loads at startup. Each viewModel entry builds its
 * class from whatever get() resolves for the constructor argument.
 */
package app.di4

import android.os.Bundle
import com.bririvik.ztht.module.file.FileViewModel
import com.bririvik.ztht.module.home.HomeViewModel
import com.bririvik.ztht.module.home.qq.QqGuideViewModel
import com.bririvik.ztht.module.home.wechat.WeChatGuideViewModel
import app.viewmodel.AppViewModelFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.paging.PagedController
import app.file.list.SavedStateViewModel
import app.main.AppStarter
import com.ahzy.common.module.base.AhzyViewModel
import com.bririvik.ztht.module.mine.vip.VipViewModel
import com.bririvik.ztht.module.splash.SplashViewModel

object AppModules {

    /**
     * Each entry is a viewModel definition, so its instance is held by the ViewModelStoreOwner
     * that requests it. The SavedStateViewModel entry takes its Bundle from definition parameters,
     * so callers must pass one, for example with parametersOf(bundle), or resolution fails.
     */
    val viewModelModule = module {

        viewModel {
            // get() chooses its definition by the constructor parameter's type, so that type must
            // be declared in one of the loaded modules.
            PagedController(get())
        }

        // 创建带SavedState参数的ViewModel
        viewModel { (savedState: Bundle) ->
            // 通过Koin注入的Application获取
            SavedStateViewModel(get(), savedState)
        }

        viewModel {
            FileViewModel(get())
        }

        viewModel {
            HomeViewModel(get())
        }

        viewModel {
            WeChatGuideViewModel(get())
        }

        viewModel {
            QqGuideViewModel(get())
        }

        viewModel {
            AppStarter(get())
        }
        viewModel {
            AppViewModelFactory(get())
        }
        viewModel {
            VipViewModel(get())
        }
        viewModel {
            SplashViewModel(get())
        }
        viewModel {
            AhzyViewModel(get())
        }
    }

    val repositoryModule = module {
        // 在这里定义仓库类
    }

    /**
     * Every module the app loads at start: startKoin { androidContext(app); modules(AppModules.allModules) }.
     */
    val allModules = listOf(
        viewModelModule,
        repositoryModule,
        app.di.AppModules.viewModelModule,
        app.di.AppModules.networkModule
    )
}
