# Unpacks the AARs that maven-dependency-plugin copied to target/dependency: classes into
# target/classes, non-empty res/ folders to aapt, which writes R.java for the app and each library
# package, plus target/res.apk for Robolectric.
set -e; cd target; mkdir -p r; S=; P=
for a in dependency/*.aar; do d=${a%.aar}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d classes
 [ "$(ls $d/res 2>/dev/null)" ] && S="$S -S $d/res" P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"; done
aapt p -fm --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S -J r -F res.apk \
 -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:}
javac -nowarn -d classes $(find r -name R.java)
