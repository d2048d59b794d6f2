// Stand-in for LibretroDroid's Variable (com.swordfish.libretrodroid), a core option; the app only
// passes an empty array of them.
package com.swordfish.libretrodroid

class Variable
