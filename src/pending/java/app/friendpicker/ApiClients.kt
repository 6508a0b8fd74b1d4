package app.friendpicker

import ac.f_2
import ce.z_2
import eb.d_2
import qh.a0_2

// Two clients for the same API host, each with its own interceptor chain.
internal val apiClient: a0_2 = ac.b_2.c(
    "https://${fb.a_2.c().a()}",
    z_2.a_2().a(f_2())
        .a(eb.a_2())
        .a(d_2())
)

/**
 * Same host as apiClient, with a different second interceptor.
 */
internal val scopeClient: a0_2 =
    ac.b_2.c(
        "https://${fb.a_2.c().a()}",
        z_2.a_2()
            .a(f_2())
            .a(ac.c_2())
    )
