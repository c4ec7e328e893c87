/*
 * Subclass of qk.f_2 that also implements b_2. It keeps five extra constructor values and returns
 * them through accessors, while four Boolean overrides always return false. When no source is
 * given, the superclass receives a1_2.a. V0 builds a new c_2 with the same extra values and the
 * given owner, annotations, kind and source, then passes a1() to its i1.
 */
package cm

import nk.a1_2
import nk.y_2

class c_2(
    containingDeclaration: nk.e_2,
    original: nk.l_2?,
    annotations: ok.g_2,
    isOperator: Boolean,
    kind: nk.b_2.a_2,

    private val proto: hl.d_2,
    private val nameResolver: jl.c_2,
    private val typeTable: jl.g_2,
    private val versionRequirementTable: jl.h_2,
    private val containerSource: f_2?,

    source: a1_2? = null
) : qk.f_2(
    containingDeclaration, original, annotations, isOperator, kind, source ?: a1_2.a
), b_2 {

    override fun D0(): Boolean = false

    override fun E(): Boolean = false

    override fun U(): Boolean = false

    override fun z(): Boolean = false

    override fun K(): hl.d_2 = proto

    override fun e0(): jl.c_2 = nameResolver

    override fun Y(): jl.g_2 = typeTable

    fun E1(): jl.h_2 = versionRequirementTable

    override fun g0(): f_2? = containerSource

    override fun V0(
        newOwner: nk.m_2,
        original: y_2?,
        kind: nk.b_2.a_2,
        name: ml.f_2?,
        annotations: ok.g_2,
        source: a1_2
    ): c_2 {
        // newOwner and original are cast down, so they must be nk.e_2 and either nk.l_2 or null.
        // The name argument is not used, and a0 fills the isOperator slot.
        val copy = c_2(
            newOwner as nk.e_2,
            original as nk.l_2?,
            annotations,
            a0,
            kind,
            proto,
            nameResolver,
            typeTable,
            versionRequirementTable,
            containerSource,
            source
        )

        copy.i1(a1())
        return copy
    }
}
