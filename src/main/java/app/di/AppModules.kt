/*
 * Declares two Koin modules: one builds the screen view models, filling their constructor
 * arguments from the container, and one registers shared network objects as singletons.
 */
package app.di

import android.os.Bundle
import app.viewmodel3.ApiViewModel
import app.login.AutoLoginViewModel
import com.ahzy.common.net.AhzyApi
import feedback.FeedbackViewModel
import app.login2.LoginViewModel
import app.mine.MineViewModel
import net.MoshiProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import settings.SettingsViewModel
import upload.ApiFactory
import upload.UploadServiceFactory

object AppModules {

    val viewModelModule = module {

        viewModel {
            AutoLoginViewModel(get())
        }

        viewModel {
            FeedbackViewModel(get(), get<AhzyApi>())
        }

        viewModel {
            ApiViewModel(get(), get<AhzyApi>())
        }

        // The Bundle is a parameter the caller must pass when requesting this view model, not a
        // definition looked up in the container.
        viewModel { (loginFrom: Bundle) ->
            LoginViewModel(get(), loginFrom)
        }

        viewModel {
            SettingsViewModel(get())
        }

        viewModel {
            MineViewModel(get())
        }

    }

    val networkModule = module {
        // Each single definition is created once, on first request, and that same instance is
        // reused.
        single {
            ApiFactory().create()
        }
        single {
            UploadServiceFactory().create()
        }
        single {
            MoshiProvider.create()
        }
    }

}
