package com.ralnenex.gradle.bom.internal.extension

import com.ralnenex.gradle.bom.model.CatalogArtifact

object QuotedCoordinates : (CatalogArtifact) -> CharSequence {

    /**
     * Wraps the coordinates in double quotes: a:b:1 becomes "a:b:1".
     */
    override fun invoke(it: CatalogArtifact): CharSequence =
        "\"${it.coordinates}\""

}
